/*
 * Base binding for a photo-capture layout. It exposes a capture button, front and back image
 * views, a message text, a mask overlay, and two camera surfaces: a CameraX PreviewView and an
 * auto-fitting TextureView. Subclasses receive its view model through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.verification.shooting.camera.view.MaskLayout;
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel;

public abstract class ShootingNormalPhotoBinding2 extends ViewDataBinding {

    public final Button captureButton;

    public final ImageView frontImageView;

    public final ImageView backImageView;

    public final TextView messageText;

    public final MaskLayout maskLayout;

    public final PreviewView previewView;

    public final AutoFitTextureView textureView;

    /**
     * Holds the model set through setViewModel. No local fields are reserved, so changes inside it
     * cannot be observed.
     */
    public ShootingNormalPhotoViewModel mViewModel;

    public ShootingNormalPhotoBinding2(Object _bindingComponent, View _root, Button captureButton
        , ImageView frontImageView, ImageView backImageView, TextView messageText
        , MaskLayout maskLayout, PreviewView previewView, AutoFitTextureView textureView) 
    {
        // Zero local field slots: this binding registers no LiveData or observables.
        super(_bindingComponent, _root, 0);
        this.captureButton = captureButton;
        this.frontImageView = frontImageView;
        this.backImageView = backImageView;
        this.messageText = messageText;
        this.maskLayout = maskLayout;
        this.previewView = previewView;
        this.textureView = textureView;
    }

    public abstract void setViewModel(ShootingNormalPhotoViewModel ViewModel);
}
