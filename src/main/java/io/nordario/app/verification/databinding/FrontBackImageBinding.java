/*
 * Abstract base holding an image view and the CameraImageViewModel field that subclasses set in
 * setViewModel. It observes no fields, so 0 is passed to ViewDataBinding.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.shooting.normal.frontback.CameraImageViewModel;

public abstract class FrontBackImageBinding extends ViewDataBinding {
    public CameraImageViewModel mViewModel;

    public FrontBackImageBinding(Object bindingComponent, View root
            , ImageView imageView
    ) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }
    public final ImageView imageView;

    public abstract void setViewModel(CameraImageViewModel viewModel);
}
