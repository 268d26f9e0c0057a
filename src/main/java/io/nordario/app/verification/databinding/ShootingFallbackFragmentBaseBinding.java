/*
 * Keeps typed references to the fallback confirm layout's check boxes, labels, preview image,
 * image list and confirm button, extending ViewDataBinding. The constructor stores each passed
 * view in a final field and reserves six observed LiveData slots through super. Setting the model
 * is left to a concrete subclass. getViewModel reads the protected mViewModel field, which only a
 * subclass or code in this package can assign.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

/**
 * Base binding for the fallback camera confirm screen (nordario__fragment_shooting_fallback_camera_confirm):
 * the check boxes with their labels, the preview image, the image list and the confirm button.
 */
public abstract class ShootingFallbackFragmentBaseBinding extends ViewDataBinding {

    public final CheckBox allCheckbox;
    public final TextView checkDescriptionLabel;
    public final Button buttonTextView;
    public final CheckBox descriptionView;
    public final TextView descriptionIconView;
    public final ImageView previewImageView;
    public final RecyclerView cameraPreviewView;
    public final CheckBox guideView;
    public final TextView checklistMemoView;
    public final CheckBox titleView;
    public final TextView titleSubView;
    public final CheckBox whiteOutCheckbox;
    public final TextView checkCountView;

    /**
     * Protected, so only subclasses and classes of this package can write it; it stays null until
     * one does.
     */
    protected ShootingFallbackViewModel mViewModel;

    /**
     * Each view parameter is copied into the field of the same name; several share CheckBox or
     * TextView types, so argument order must match.
     */
    protected ShootingFallbackFragmentBaseBinding(Object _bindingComponent, View _root
            , CheckBox allCheckbox
            , TextView checkDescriptionLabel
            , Button buttonTextView
            , CheckBox descriptionView
            , TextView descriptionIconView
            , ImageView previewImageView
            , RecyclerView cameraPreviewView
            , CheckBox guideView
            , TextView checklistMemoView
            , CheckBox titleView
            , TextView titleSubView
            , CheckBox whiteOutCheckbox
            , TextView checkCountView
    ) {
        // Six LiveData slots: imageListVisibility, buttonTextResState, cameraPreviewVisibility,
        // guideVisibility, descriptionVisibility and the current page.
        super(_bindingComponent, _root, 6);
        this.allCheckbox = allCheckbox;
        this.checkDescriptionLabel = checkDescriptionLabel;
        this.buttonTextView = buttonTextView;
        this.descriptionView = descriptionView;
        this.descriptionIconView = descriptionIconView;
        this.previewImageView = previewImageView;
        this.cameraPreviewView = cameraPreviewView;
        this.guideView = guideView;
        this.checklistMemoView = checklistMemoView;
        this.titleView = titleView;
        this.titleSubView = titleSubView;
        this.whiteOutCheckbox = whiteOutCheckbox;
        this.checkCountView = checkCountView;
    }

    /**
     * Abstract, so this class never writes mViewModel; the model reaches the layout only through a
     * subclass implementation.
     */
    public abstract void setViewModel(ShootingFallbackViewModel viewModel);

    /**
     * Returns mViewModel as it stands, which is null until a subclass has stored a model.
     */
    public ShootingFallbackViewModel getViewModel() {
        return mViewModel;
    }
}
