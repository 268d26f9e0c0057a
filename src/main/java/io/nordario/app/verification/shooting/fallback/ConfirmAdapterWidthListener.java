/*
 * Sets the item width of a confirm image adapter once an image view has been laid out. As a global
 * layout listener it waits until the view has a positive measured size, removes itself, then sizes
 * and refreshes the adapter.
 */
package io.nordario.app.verification.shooting.fallback;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import io.nordario.app.verification.shooting.fallback.confirm.ConfirmImageAdapter;

public final class ConfirmAdapterWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int viewPadding;
    public final ConfirmImageAdapter adapter;

    public ConfirmAdapterWidthListener(ConfirmImageAdapter confirmImageAdapter, int viewPadding, ImageView imageView) {
        this.view = imageView;
        this.viewPadding = viewPadding;
        this.adapter = confirmImageAdapter;
    }

    @Override
    public final void onGlobalLayout() {
        // Passes made before measurement report zero; returning keeps the listener registered for
        // the next pass.
        if (this.view.getMeasuredWidth() <= 0 || this.view.getMeasuredHeight() <= 0) {
            return;
        }
        // Removed before the update so the width is computed once rather than on every later
        // layout pass.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // With a width of 900 and padding of 10, this gives 900/3 - 40 = 260.
        // Three items per row, minus the padding around them.
        this.adapter.setItemWidth((this.view.getWidth() / 3.0f) - (this.viewPadding * 4));
        // The new width reaches items only when they rebind, hence the full refresh.
        this.adapter.notifyDataSetChanged();
    }
}
