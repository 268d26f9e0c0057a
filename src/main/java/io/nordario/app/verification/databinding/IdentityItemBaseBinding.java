/*
 * Declares the shared shape of an identity item binding: a title TextView, an icon ImageView and
 * an item view model field. Subclasses fill the field through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.selectidentity.IdentityItemViewModel;

public abstract class IdentityItemBaseBinding extends ViewDataBinding {
    public IdentityItemViewModel mItemViewModel;

    public final TextView titleView;
    public final ImageView iconView;

    public IdentityItemBaseBinding(
        Object _bindingComponent,
        View _root,
        TextView titleView,
        ImageView iconView) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public abstract void setViewModel(IdentityItemViewModel viewModel);
}
