/*
 * Declares typed access to a button, an image and a title, each kept in a final field, with
 * setViewModel for a ShootingFallbackViewModel left to an implementing subclass.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

public abstract class ShootingFallbackContentBinding extends ViewDataBinding {

    public ShootingFallbackContentBinding(Object _bindingComponent, View _root
        ,Button confirmButton ,ImageView imageView ,TextView titleView
    ) {
        // Zero observed-value slots: nothing here is tracked for automatic rebinding through the
        // base class.
        super(_bindingComponent, _root, 0);
        this.captureButton = confirmButton;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public final Button captureButton;

    public final ImageView imageView;

    public final TextView titleView;

    public ShootingFallbackViewModel mViewModel;

    public abstract void setViewModel(ShootingFallbackViewModel viewModel);
}
