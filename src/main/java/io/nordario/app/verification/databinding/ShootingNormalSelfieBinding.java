/*
 * Abstract holder for eighteen views together with a ShootingNormalSelfieViewModel. The views are
 * seven TextViews, two ImageViews, a FrameImageView, two animation containers, three
 * ConstraintLayouts, an ImageButton, a LinearLayout and an AutoFitTextureView. A subclass receives
 * the model through setViewModel, and getViewModel returns whatever mViewModel holds.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.verification.shooting.camera.view.FrameImageView;
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalSelfieViewModel;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

public abstract class ShootingNormalSelfieBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView previewImage;

  public final ImageView overlayImage;

  public final FrameImageView frameImage;

  public final CheckAnimationContainer checkAnimation;

  public final ConstraintLayout layoutPrimary;

  public final ConstraintLayout layoutSecondary;

  public final TextView textStatus;

  public final TextView textHint;

  public final TextView textCountdown;

  public final StatusAnimationContainer statusAnimation;

  public final ConstraintLayout layoutControls;

  public final ImageButton buttonClose;

  public final TextView textInstruction;

  public final LinearLayout layoutBottom;

  public final TextView textError;

  public final AutoFitTextureView cameraPreview;

  public final TextView textFooter;

  public ShootingNormalSelfieViewModel mViewModel;

  /**
   * The eighteen views are matched to fields by position, and same-typed parameters are
   * interleaved. Swapping two of them, such as textHint and textCountdown, compiles but binds the
   * wrong views.
   */
  public ShootingNormalSelfieBinding(Object _bindingComponent, View _root,
      TextView titleText, ImageView previewImage, ImageView overlayImage,
      FrameImageView frameImage, CheckAnimationContainer checkAnimation,
      ConstraintLayout layoutPrimary, ConstraintLayout layoutSecondary, TextView textStatus,
      TextView textHint, TextView textCountdown, StatusAnimationContainer statusAnimation,
      ConstraintLayout layoutControls, ImageButton buttonClose, TextView textInstruction,
      LinearLayout layoutBottom, TextView textError, AutoFitTextureView cameraPreview,
      TextView textFooter) {
    // Reserves one local field slot, so a subclass can keep a single observable from the model
    // registered at a time.
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
    this.previewImage = previewImage;
    this.overlayImage = overlayImage;
    this.frameImage = frameImage;
    this.checkAnimation = checkAnimation;
    this.layoutPrimary = layoutPrimary;
    this.layoutSecondary = layoutSecondary;
    this.textStatus = textStatus;
    this.textHint = textHint;
    this.textCountdown = textCountdown;
    this.statusAnimation = statusAnimation;
    this.layoutControls = layoutControls;
    this.buttonClose = buttonClose;
    this.textInstruction = textInstruction;
    this.layoutBottom = layoutBottom;
    this.textError = textError;
    this.cameraPreview = cameraPreview;
    this.textFooter = textFooter;
  }

  public abstract void setViewModel(ShootingNormalSelfieViewModel viewModel);

  /**
   * Returns the field's current reference, which is null until something assigns it.
   */
  public ShootingNormalSelfieViewModel getViewModel() {
    return mViewModel;
  }
}
