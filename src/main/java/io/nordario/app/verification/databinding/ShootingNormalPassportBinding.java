/*
 * Abstract data-binding base for a layout that holds a texture view, an overlay view, a frame
 * image, two animation containers, a header, hint and status text, two constraint layouts and
 * several image views, each handed to callers as a final field. It also keeps a public view model
 * field and declares an abstract setViewModel for subclasses to implement. Four observed-field
 * slots are reserved for the LiveData or observables a subclass binds. The constructor stores each
 * view exactly as passed, so a subclass must pass them in the declared order.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView;
import io.nordario.app.verification.shooting.camera.view.FrameImageView;
import io.nordario.app.verification.shooting.normal.frontback.passport.ShootingNormalPassportViewModel;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

public abstract class ShootingNormalPassportBinding extends ViewDataBinding {

    /**
     * All fifteen view fields are final and set once in the constructor, so they keep referring to
     * the views they were given and cannot be reassigned.
     */
    public final View backgroundView;
    public final ImageView leftImageView;
    public final DebugGraphicOverlayView overlayView;
    public final ConstraintLayout topLayout;
    public final FrameImageView frameImageView;
    public final CheckAnimationContainer checkAnimationContainer;
    public final ImageView rightImageView;
    public final TextView statusTextView;
    public final StatusAnimationContainer statusAnimationContainer;
    public final ConstraintLayout bottomLayout;
    public final MessageHeaderView headerView;
    public final ImageView captureImageView;
    public final ImageView guideImageView;
    public final TextView hintTextView;
    public final AutoFitTextureView textureView;

    /**
     * Public and not final; it is null until something assigns it.
     */
    public ShootingNormalPassportViewModel viewModel;

    public ShootingNormalPassportBinding(Object _bindingComponent, View _root
            , View backgroundView
            , ImageView leftImageView
            , DebugGraphicOverlayView overlayView
            , ConstraintLayout topLayout
            , FrameImageView frameImageView
            , CheckAnimationContainer checkAnimationContainer
            , ImageView rightImageView
            , TextView statusTextView
            , StatusAnimationContainer statusAnimationContainer
            , ConstraintLayout bottomLayout
            , MessageHeaderView headerView
            , ImageView captureImageView
            , ImageView guideImageView
            , TextView hintTextView
            , AutoFitTextureView textureView
    ) {
        // Four observed-field slots, local ids 0 to 3, are available for a subclass's LiveData or
        // observable registrations.
        super(_bindingComponent, _root, 4);

        this.backgroundView = backgroundView;
        this.leftImageView = leftImageView;
        this.overlayView = overlayView;
        this.topLayout = topLayout;
        this.frameImageView = frameImageView;
        this.checkAnimationContainer = checkAnimationContainer;
        this.rightImageView = rightImageView;
        this.statusTextView = statusTextView;
        this.statusAnimationContainer = statusAnimationContainer;
        this.bottomLayout = bottomLayout;
        this.headerView = headerView;
        this.captureImageView = captureImageView;
        this.guideImageView = guideImageView;
        this.hintTextView = hintTextView;
        this.textureView = textureView;
    }

    public abstract void setViewModel(ShootingNormalPassportViewModel viewModel);
}
