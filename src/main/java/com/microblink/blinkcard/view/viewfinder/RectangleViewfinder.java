/*
 * Draws a scanning viewfinder: four overlay bands around a scan rectangle, plus a stroked hook at
 * each corner. Each setter stores its value and calls invalidate, so onDraw repaints from the
 * stored state. Nothing is drawn until setScanRect has been called.
 */
package com.microblink.blinkcard.view.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Darkens everything outside the scan rectangle with the overlay colour and marks the
 * rectangle's corners with hooks, drawn in the error hook colour while an error is shown.
 */
public class RectangleViewfinder extends View {
    private final Paint overlayPaint = new Paint();
    private final Paint hookPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hooks = new Path();
    /**
     * Kept as a copy, so later changes to the caller's Rect do not move the frame.
     */
    private Rect scanRect;
    private int defaultHookColor;
    private int errorHookColor;
    private boolean error = false;

    public RectangleViewfinder(@NonNull Context context) {
        this(context, null);
    }

    public RectangleViewfinder(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        hookPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels; for example, 8 px at density 2.
        hookPaint.setStrokeWidth(4 * density);
        hookPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setScanRect(@NonNull Rect scanRect) {
        this.scanRect = new Rect(scanRect);
        invalidate();
    }

    public void setDefaultHookColor(int color) {
        defaultHookColor = color;
        invalidate();
    }

    public void setErrorHookColor(int color) {
        errorHookColor = color;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayPaint.setColor(color);
        invalidate();
    }

    public void onError() {
        error = true;
        invalidate();
    }

    public void clearError() {
        error = false;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (scanRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width, while the side strips cover only the rows
        // between them, so no pixel is painted twice by the overlay.
        canvas.drawRect(0, 0, w, scanRect.top, overlayPaint);
        canvas.drawRect(0, scanRect.bottom, w, h, overlayPaint);
        canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, overlayPaint);
        canvas.drawRect(scanRect.right, scanRect.top, w, scanRect.bottom, overlayPaint);

        // Each hook runs along both edges from its corner for a tenth of the shorter side.
        float len = Math.min(scanRect.width(), scanRect.height()) / 10f;
        float l = scanRect.left, t = scanRect.top, r = scanRect.right, b = scanRect.bottom;
        hooks.reset();
        // Each corner is one open path that starts len along one edge, runs to the corner, then
        // runs len along the other edge; for a 400 by 250 rect, len is 25.
        hooks.moveTo(l, t + len); hooks.lineTo(l, t); hooks.lineTo(l + len, t);
        hooks.moveTo(r - len, t); hooks.lineTo(r, t); hooks.lineTo(r, t + len);
        hooks.moveTo(r, b - len); hooks.lineTo(r, b); hooks.lineTo(r - len, b);
        hooks.moveTo(l + len, b); hooks.lineTo(l, b); hooks.lineTo(l, b - len);
        // The error flag only picks the hook colour; the overlay bands look the same either way.
        hookPaint.setColor(error ? errorHookColor : defaultHookColor);
        canvas.drawPath(hooks, hookPaint);
    }
}
