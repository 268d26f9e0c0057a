/*
 * Abstract holder for a nested ShootingFallbackContentBinding, an ImageView, a MaskLayout, a
 * PreviewView, an AutoFitTextureView and three TextViews. A subclass receives the
 * ShootingFallbackViewModel through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.verification.shooting.camera.view.MaskLayout;
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

public abstract class ShootingFallbackBinding extends ViewDataBinding {
  /**
   * headerBinding is itself a binding rather than a View, so its views are reached through its own
   * fields.
   */
  public final ShootingFallbackContentBinding headerBinding;

  public final ImageView imageView;

  public final MaskLayout maskLayout;

  public final PreviewView previewView;

  public final TextView textTitle;

  public final AutoFitTextureView cameraTextureView;

  public final TextView textHint;

  public final TextView textCaption;

  public ShootingFallbackViewModel mViewModel;

  public ShootingFallbackBinding(Object _bindingComponent, View _root,
      ShootingFallbackContentBinding headerBinding, ImageView imageView, MaskLayout maskLayout,
      PreviewView previewView, TextView textTitle, AutoFitTextureView cameraTextureView,
      TextView textHint, TextView textCaption) {
    // Reserves four local field slots for observables of the view model that a subclass registers.
    super(_bindingComponent, _root, 4);
    this.headerBinding = headerBinding;
    this.imageView = imageView;
    this.maskLayout = maskLayout;
    this.previewView = previewView;
    this.textTitle = textTitle;
    this.cameraTextureView = cameraTextureView;
    this.textHint = textHint;
    this.textCaption = textCaption;
  }

  public abstract void setViewModel(ShootingFallbackViewModel viewModel);
}
