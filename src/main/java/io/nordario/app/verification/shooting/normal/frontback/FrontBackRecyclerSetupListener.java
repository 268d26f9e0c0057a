/*
 * Sets up the confirm screen's photo list once its view has a measured size: it derives an item
 * width from the view width, attaches a new CameraPhotoAdapter to the binding's recycler view and
 * hands the adapter and width to the fragment.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwnerKt;

import io.nordario.app.verification.databinding.ShootingNormalFrontBackConfirmBinding;

import kotlinx.coroutines.BuildersKt;

public final class FrontBackRecyclerSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ShootingNormalCameraFrontBackConfirmFragment fragment;

    @Override
    public final void onGlobalLayout() {
        // Passes before measurement are ignored, and the listener stays registered until one
        // reports a positive size.
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            // Removed first so the adapter is created only once, not again on each later layout.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            View view = this.view;
            // Front-only documents use the full width, otherwise items leave room to peek at the next one.
            float widthRatio = fragment.getViewModel().idDocumentShootingNormalData.isFrontOnly() ? 1.0F : 0.85F;
            // For a 1000 px wide view, items are 1000 px when front-only and 850 px otherwise.
            float itemWidth = view.getWidth() * widthRatio;
            CameraPhotoAdapter adapter = new CameraPhotoAdapter();
            // The adapter is attached to the recycler view before setupRecyclerView receives it.
            fragment.getBinding().recyclerView.setAdapter(adapter);
            fragment.setupRecyclerView(adapter, itemWidth);
        }
    }

    public FrontBackRecyclerSetupListener(View view, ShootingNormalCameraFrontBackConfirmFragment shootingNormalCameraFrontBackConfirmFragment) {
        this.view = view;
        this.fragment = shootingNormalCameraFrontBackConfirmFragment;
    }
}
