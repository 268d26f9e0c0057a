/*
 * Declares the view references and the view model field for the randomness variant of the normal
 * shooting screen, and a concrete subclass completes it. The constructor stores the nine views it
 * is given and asks ViewDataBinding for five local observation slots. setViewModel is left
 * abstract, and this class never assigns mViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView;
import io.nordario.app.verification.shooting.camera.view.FrameImageView;
import io.nordario.app.verification.shooting.camera.view.MaskLayoutNormal;
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel;
import io.nordario.app.verification.shooting.normal.randomness.view.ShootingNormalRandomnessFacePlaceLayout;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

public abstract class ShootingNormalRandomnessBinding extends ViewDataBinding {

    public final View backgroundView;

    public final DebugGraphicOverlayView debugOverlay;

    public final ShootingNormalRandomnessFacePlaceLayout facePlaceLayout;

    public final FrameImageView frameImage;

    public final CheckAnimationContainer checkAnimation;

    public final TextView statusText;

    public final MaskLayoutNormal maskLayout;

    public final StatusAnimationContainer statusAnimation;

    public final AutoFitTextureView textureView;

    /**
     * The field is public and left null here, and nothing in this class reads or writes it.
     */
    public ShootingNormalRandomnessViewModel mViewModel;

    public ShootingNormalRandomnessBinding(Object _bindingComponent, View _root, View backgroundView, DebugGraphicOverlayView debugOverlay, ShootingNormalRandomnessFacePlaceLayout facePlaceLayout, FrameImageView frameImage, CheckAnimationContainer checkAnimation, TextView statusText, MaskLayoutNormal maskLayout, StatusAnimationContainer statusAnimation, AutoFitTextureView textureView) {
        // 5 is the number of local field slots that observed sources can use in a subclass's
        // bindings.
        super(_bindingComponent, _root, 5);
        this.backgroundView = backgroundView;
        this.debugOverlay = debugOverlay;
        this.facePlaceLayout = facePlaceLayout;
        this.frameImage = frameImage;
        this.checkAnimation = checkAnimation;
        this.statusText = statusText;
        this.maskLayout = maskLayout;
        this.statusAnimation = statusAnimation;
        this.textureView = textureView;
    }

    /**
     * Each concrete subclass defines how the view model is stored and what rebinding it triggers.
     */
    public abstract void setViewModel(ShootingNormalRandomnessViewModel viewModel);
}
