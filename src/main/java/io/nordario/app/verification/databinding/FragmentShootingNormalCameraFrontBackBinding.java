/*
 * Holds typed references to the views of the front/back shooting layout and to the view model it
 * binds to, on top of ViewDataBinding's change tracking. The constructor takes each view and keeps
 * it in a final field. Callers then reach views through these fields instead of looking them up.
 * Storing the model is left to a concrete subclass through the abstract setViewModel, while
 * getViewModel only reads the public viewModel field.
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
import io.nordario.app.verification.shooting.camera.view.MaskLayoutNormal;
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalViewModel;
import io.nordario.app.verification.shooting.normal.frontback.view.ShootingNormalFlipAnimationLayout;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

/**
 * Base binding for the front/back shooting screen (nordario__fragment_shooting_normal_camera_frontback):
 * preview, mask, flip animation with its front/back frames, side images, status and message views.
 */
public abstract class FragmentShootingNormalCameraFrontBackBinding extends ViewDataBinding {

    /**
     * The final view fields from myNumberImage to textureView are each set once, in the
     * constructor, and cannot be pointed at other views afterwards.
     */
    public final ImageView myNumberImage;
    public final ImageView flipBackOkImage;
    public final ImageView frontFrameImage;
    public final ShootingNormalFlipAnimationLayout flipAnimationLayout;
    public final FrameImageView flipFrontImage;
    public final ImageView flipBackImage;
    public final CheckAnimationContainer frameLayoutCheckAnimationContainer;
    public final ImageView frontSideImage;
    public final ImageView flipFrontOkImage;
    public final DebugGraphicOverlayView graphicOverlay;
    public final ImageView statusImage;
    public final TextView guideMessage;
    public final MaskLayoutNormal maskLayout;
    public final StatusAnimationContainer messageAreaGoodAnimationContainer;
    public final ConstraintLayout messageGuideLayout;
    public final MessageHeaderView messageHeader;
    public final TextView progressText;
    public final ImageView thicknessImage;
    public final AutoFitTextureView textureView;

    /**
     * Public and not final, unlike the view fields, so any code can reassign it after
     * construction; it holds null until something does.
     */
    public ShootingNormalViewModel viewModel;

    /**
     * Each parameter is copied into the field of the same name, so the argument order a subclass
     * passes must match this list.
     */
    protected FragmentShootingNormalCameraFrontBackBinding(Object _bindingComponent, View _root
            , ImageView myNumberImage
            , ImageView flipBackOkImage
            , ImageView frontFrameImage
            , ShootingNormalFlipAnimationLayout flipAnimationLayout
            , FrameImageView flipFrontImage
            , ImageView flipBackImage
            , CheckAnimationContainer frameLayoutCheckAnimationContainer
            , ImageView frontSideImage
            , ImageView flipFrontOkImage
            , DebugGraphicOverlayView graphicOverlay
            , ImageView statusImage
            , TextView guideMessage
            , MaskLayoutNormal maskLayout
            , StatusAnimationContainer messageAreaGoodAnimationContainer
            , ConstraintLayout messageGuideLayout
            , MessageHeaderView messageHeader
            , TextView progressText
            , ImageView thicknessImage
            , AutoFitTextureView textureView
    ) {
        // Seven LiveData slots (0-6), as registered by the subclass.
        super(_bindingComponent, _root, 7);
        // Many of these fields share the type ImageView, so a swapped argument would compile and
        // quietly bind the wrong view to a field; order matters here.
        this.myNumberImage = myNumberImage;
        this.flipBackOkImage = flipBackOkImage;
        this.frontFrameImage = frontFrameImage;
        this.flipAnimationLayout = flipAnimationLayout;
        this.flipFrontImage = flipFrontImage;
        this.flipBackImage = flipBackImage;
        this.frameLayoutCheckAnimationContainer = frameLayoutCheckAnimationContainer;
        this.frontSideImage = frontSideImage;
        this.flipFrontOkImage = flipFrontOkImage;
        this.graphicOverlay = graphicOverlay;
        this.statusImage = statusImage;
        this.guideMessage = guideMessage;
        this.maskLayout = maskLayout;
        this.messageAreaGoodAnimationContainer = messageAreaGoodAnimationContainer;
        this.messageGuideLayout = messageGuideLayout;
        this.messageHeader = messageHeader;
        this.progressText = progressText;
        this.thicknessImage = thicknessImage;
        this.textureView = textureView;
    }

    /**
     * Abstract: this class never writes viewModel itself, so how the model is stored and bound is
     * decided entirely by the concrete subclass.
     */
    public abstract void setViewModel(ShootingNormalViewModel viewModel);

    /**
     * Reads the field directly, so it returns null until a subclass implementation or other code
     * has assigned viewModel.
     */
    public ShootingNormalViewModel getViewModel() {
        return viewModel;
    }
}
