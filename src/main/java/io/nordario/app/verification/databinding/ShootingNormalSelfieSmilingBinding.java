/*
 * Keeps typed references to the smiling-selfie layout's preview, mask, frame, animation containers
 * and guide views, plus its view model, on top of ViewDataBinding. Unlike the other two shooting
 * bindings here, it implements setViewModel itself by passing the model to setVariable as variable
 * 4. It also registers no LiveData slots. getViewModel reads mViewModel, which this class never
 * assigns. Whether a model set this way is returned therefore depends on how the concrete
 * binding's setVariable handles variable 4.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.verification.shooting.camera.view.FrameImageView;
import io.nordario.app.verification.shooting.camera.view.MaskLayoutNormal;
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalSelfieSmilingViewModel;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

/**
 * Base binding for the smiling-selfie camera screen (nordario__fragment_shooting_normal_camera_selfie_smiling):
 * preview, mask, frame, check and status animations and the guide messages.
 */
public abstract class ShootingNormalSelfieSmilingBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor from the parameter of the same
     * name.
     */
    public final FrameImageView frameLayout;
    public final CheckAnimationContainer frameLayoutCheckAnimationContainer;
    public final ConstraintLayout guideCLayout1;
    public final ConstraintLayout guideCLayout2;
    public final TextView guideMessageText;
    public final TextView guideMessageText1;
    public final TextView guideMessageTitle;
    public final MaskLayoutNormal maskLayout;
    public final StatusAnimationContainer messageAreaGoodAnimationContainer;
    public final ConstraintLayout messageGuideLayout;
    public final AutoFitTextureView textureView;

    /**
     * Protected and never written by code in this class; null until a subclass assigns it.
     */
    protected ShootingNormalSelfieSmilingViewModel mViewModel;

    /**
     * With zero observed slots, changes in the view model cause no automatic refresh of these
     * views; callers update them directly.
     */
    protected ShootingNormalSelfieSmilingBinding(Object _bindingComponent, View _root
            , FrameImageView frameLayout
            , CheckAnimationContainer frameLayoutCheckAnimationContainer
            , ConstraintLayout guideCLayout1
            , ConstraintLayout guideCLayout2
            , TextView guideMessageText
            , TextView guideMessageText1
            , TextView guideMessageTitle
            , MaskLayoutNormal maskLayout
            , StatusAnimationContainer messageAreaGoodAnimationContainer
            , ConstraintLayout messageGuideLayout
            , AutoFitTextureView textureView
    ) {
        // No LiveData is observed by this layout.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.frameLayoutCheckAnimationContainer = frameLayoutCheckAnimationContainer;
        this.guideCLayout1 = guideCLayout1;
        this.guideCLayout2 = guideCLayout2;
        this.guideMessageText = guideMessageText;
        this.guideMessageText1 = guideMessageText1;
        this.guideMessageTitle = guideMessageTitle;
        this.maskLayout = maskLayout;
        this.messageAreaGoodAnimationContainer = messageAreaGoodAnimationContainer;
        this.messageGuideLayout = messageGuideLayout;
        this.textureView = textureView;
    }

    /** Variable 4; no binding expression reads it, so setting it requests no rebind. */
    public void setViewModel(ShootingNormalSelfieSmilingViewModel viewModel) {
        // The boolean that setVariable returns, which tells whether the id was accepted, is not
        // checked, so this method behaves the same either way.
        setVariable(4, viewModel);
    }

    /**
     * Returns mViewModel directly, so the result is null unless the subclass's setVariable stored
     * the model for variable 4.
     */
    public ShootingNormalSelfieSmilingViewModel getViewModel() {
        return mViewModel;
    }
}
