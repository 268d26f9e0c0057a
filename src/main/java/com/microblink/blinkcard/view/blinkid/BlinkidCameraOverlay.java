/*
 * Draws a camera scanning overlay: a viewfinder rectangle centred in this layout and sized from
 * the view's width or height and a fixed aspect ratio, with a scan line, an instruction switcher
 * and an image placed around it. onSizeChanged computes the rectangle and resizes the flip card
 * view, and onLayout then positions the children against it. startLineAnimation sweeps the scan
 * line down the rectangle. If the rectangle does not exist yet, the request is held in a flag
 * until onSizeChanged runs. onError and clearError set hasError, which both the viewfinder and
 * each animation frame read to hide or show the line.
 */
package com.microblink.blinkcard.view.blinkid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.microblink.blinkcard.library.R;
import com.microblink.blinkcard.view.animation.interpolation.AccelerateDecelerateReverseInterpolator;
import com.microblink.blinkcard.view.viewfinder.RectangleViewfinder;

public class BlinkidCameraOverlay extends FrameLayout {

    public static final int AD_MARGIN_DP = 24;

    int defaultHookColor;
    int errorHookColor;

    final ImageView scanLineImg;

    Rect viewfinderRect;

    private final ImageView adImageView;
    private final TextSwitcher scanInstructionsSwitcher;
    private final RectangleViewfinder viewfinder;
    private final FrameLayout flipCardView;
    private final Context context;

    /**
     * Exactly one of widthRatio and heightRatio is non-zero after setIsForVerticalCard; the
     * non-zero one decides whether the rectangle is sized from the view width or from its height.
     */
    private float widthRatio = 0.9f;
    private float heightRatio = 0f;
    /**
     * Top position of the scan line after layout; LineAnimation offsets from it on every frame.
     */
    float scanLineStartY = 0f;
    private float scanLineScale = 1f;
    private Animation lineAnimation = createLineAnimation();
    private boolean pendingLineAnimation = false;
    boolean hasError = false;
    private final float aspectRatio;

    public BlinkidCameraOverlay(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Cancel the scanny scan line.
     */
    public void cancelLineAnimation() {
        lineAnimation.cancel();
        scanLineImg.setVisibility(INVISIBLE);
    }

    public void clearError() {
        hasError = false;
        viewfinder.clearError();
        scanLineImg.setVisibility(VISIBLE);
    }

    public void onError() {
        hasError = true;
        viewfinder.onError();
        scanLineImg.setVisibility(INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(viewfinderRect == null){
            return;
        }
        // Half the line height is subtracted so the line's centre sits on the rectangle's top
        // edge. This works because onSizeChanged centres the rectangle vertically.
        float scanLineDrawableHeight = scanLineImg.getHeight() / 2f;
        float scanLineY = getHeight() / 2f - viewfinderRect.height() / 2f - scanLineDrawableHeight;
        scanLineImg.setY(scanLineY);
        scanLineStartY = scanLineImg.getY();

        float scanInstructionsY = getHeight() / 2f -
                viewfinderRect.height() / 2f -
                scanInstructionsSwitcher.getHeight();

        scanInstructionsSwitcher.setY(scanInstructionsY);

        float density = getResources().getDisplayMetrics().density;
        // The image sits 24 dp below the rectangle's bottom edge; at density 2 that is 48 px.
        adImageView.setY(getHeight() / 2f + viewfinderRect.height() / 2f + AD_MARGIN_DP * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float rectWidth = 0;
        float rectHeight = 0;
        if (widthRatio > 0) {
            // Example: w=1000, h=1600 and aspectRatio 1.5 give a 900x600 rectangle with left 50,
            // top 500, right 950 and bottom 1100.
            rectWidth = w * widthRatio;
            rectHeight = rectWidth / aspectRatio;
        } else if (heightRatio > 0) {
            rectHeight = h * heightRatio;
            rectWidth = rectHeight / aspectRatio;
        }

        int left = (int) ((w - rectWidth) / 2f);
        int top = (int) ((h - rectHeight) / 2f);
        int right = (int) (left + rectWidth);
        int bottom = (int) (top + rectHeight);

        viewfinderRect = new Rect(left, top, right, bottom);
        viewfinder.setScanRect(viewfinderRect);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(flipCardView.getLayoutParams());
        // The flip card is 90% of the rectangle width at the same aspect ratio. In the example
        // above that makes it 810x540.
        params.width = (int) (rectWidth * 0.9f);
        params.height = (int) (params.width / aspectRatio);
        params.gravity = Gravity.CENTER;
        flipCardView.setLayoutParams(params);

        // Starts an animation that was requested before any rectangle existed; the flag is cleared
        // so it runs only once.
        if (pendingLineAnimation) {
            startLineAnimation();
            pendingLineAnimation = false;
        }

        scanLineImg.setScaleX(scanLineScale);
        scanLineImg.setScaleY(scanLineScale);
    }

    public void setIsForVerticalCard(boolean isVertical) {
        if (isVertical) {
            widthRatio = 0f;
            heightRatio = 0.7f;
            scanLineScale = 0.6f;
        } else {
            widthRatio = 0.9f;
            heightRatio = 0f;
            scanLineScale = 1f;
        }
        // Calls onSizeChanged directly with the current size, so the rectangle, the flip card and
        // the line scale are recomputed for the new ratios without waiting for a real size change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
        viewfinder.invalidate();
    }

    public void startLineAnimation() {
        if (viewfinderRect == null) {
            pendingLineAnimation = true;
            return;
        }
        // A fresh Animation replaces one that has already started, so the new duration and repeat
        // settings apply from the beginning.
        if (lineAnimation.hasStarted()) {
            lineAnimation.cancel();
            lineAnimation = createLineAnimation();
        }
        scanLineImg.setVisibility(VISIBLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Duration grows with the rectangle height in dp. A 600 px rectangle at density 2 is 300
        // dp, giving 1250 + 300 × 4.167 ≈ 2500 ms.
        float animDuration = 1250 + (viewfinderRect.height() / density * 4.167f);
        lineAnimation.setDuration((long) animDuration);
        lineAnimation.setInterpolator(new AccelerateDecelerateReverseInterpolator());
        lineAnimation.setRepeatCount(Animation.INFINITE);
        scanLineImg.startAnimation(lineAnimation);
    }

    public BlinkidCameraOverlay(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlinkidCameraOverlay(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        int overlayColor, scanLineColor, flipCardColor;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlinkidCameraOverlay, defStyleAttr, 0);
        defaultHookColor = resolveColor(a, R.styleable.BlinkidCameraOverlay_mb_hookColor, R.color.mb_hook_color);
        errorHookColor = ContextCompat.getColor(context, R.color.mb_blinkcard_error);
        overlayColor = resolveColor(a, R.styleable.BlinkidCameraOverlay_mb_overlayColor, R.color.mb_overlay_camera_translucent);
        scanLineColor = resolveColor(a, R.styleable.BlinkidCameraOverlay_mb_scanLineColor, R.color.mb_icon_scan_line);
        flipCardColor = resolveColor(a, R.styleable.BlinkidCameraOverlay_mb_flipCardColor, R.color.mb_background_flip_card);
        // The aspect ratio comes from the style attribute, falling back to a float read from a
        // dimen resource. It is final, so it cannot change after construction.
        aspectRatio = a.getFloat(R.styleable.BlinkidCameraOverlay_mb_viewfinderAspectRatio, getResourceFloat(context, R.dimen.mb_aspect_ratio_card_id1));
        a.recycle();

        inflate(context, R.layout.mb_camera_overlay_blinkid, this);

        scanLineImg = findViewById(R.id.scanLineImg);
        // mutate() keeps the colour filter from changing other users of the same drawable's shared
        // state.
        Drawable lineDrawable = scanLineImg.getDrawable().mutate();
        lineDrawable.setColorFilter(scanLineColor, PorterDuff.Mode.MULTIPLY);

        adImageView = findViewById(R.id.mbAdImg);

        scanInstructionsSwitcher = findViewById(R.id.scanInstructionsTv);

        viewfinder = findViewById(R.id.cameraOverlay);
        flipCardView = findViewById(R.id.flipCardView);

        viewfinder.setDefaultHookColor(defaultHookColor);
        viewfinder.setErrorHookColor(errorHookColor);
        viewfinder.setOverlayColor(overlayColor);
        findViewById(R.id.flipCardView).setBackgroundColor(flipCardColor);
    }

    private int resolveColor(TypedArray a, int index, int defaultRes) {
        // Returns the attribute colour when it is set, otherwise the given colour resource.
        return a.getColor(index, ContextCompat.getColor(context, defaultRes));
    }

    private Animation createLineAnimation() {
        return new LineAnimation();
    }

    private float getResourceFloat(Context context, int id) {
        TypedValue outValue = new TypedValue();
        // The resource is resolved with resolveRefs=true and read as a float, so it must hold a
        // float value.
        context.getResources().getValue(id, outValue, true);
        return outValue.getFloat();
    }

    @NonNull
    public FrameLayout getFlipCardView() {
        return flipCardView;
    }

    @NonNull
    public TextSwitcher getScanInstructionsTv() {
        return scanInstructionsSwitcher;
    }

    public void setMicroblinkAdVisibility(int visibility) {
        adImageView.setVisibility(visibility);
    }

    class LineAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Moves the line from scanLineStartY down by the rectangle height scaled by the
            // interpolated time. At time 0.5 with a 600 px rectangle, it is 300 px below its
            // start.
            float transY = viewfinderRect.height() * interpolatedTime;
            scanLineImg.setY(scanLineStartY + transY);

            // Alpha is set on every frame, so an error hides the line while the animation keeps
            // running.
            if (hasError) {
                scanLineImg.setAlpha(0f);
            } else {
                scanLineImg.setAlpha(1f);
            }
        }
    }
}
