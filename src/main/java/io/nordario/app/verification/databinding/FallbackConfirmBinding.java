/*
 * Abstract binding for a layout with one ImageView and a nullable ConfirmImageViewModel; concrete
 * subclasses implement setViewModel to store the model and refresh the view.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nordario.app.verification.shooting.fallback.confirm.ConfirmImageViewModel;

abstract public class FallbackConfirmBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @Nullable
    public ConfirmImageViewModel mViewModel;

    public FallbackConfirmBinding(Object _bindingComponent, View _root
        , android.widget.ImageView imageView) {
        // No observable slots are reserved for change tracking.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable ConfirmImageViewModel ViewModel);
}
