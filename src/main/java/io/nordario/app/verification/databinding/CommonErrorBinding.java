/*
 * Declares typed access to an inflated layout made of several text views, an icon, a
 * ConstraintLayout holding buttons, and two buttons. The constructor keeps each view in a final
 * field. A concrete subclass supplies setViewModel, which attaches a CommonErrorViewModel through
 * mViewModel and drives the bound values.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.common.error.CommonErrorViewModel;

public abstract class CommonErrorBinding extends ViewDataBinding {

    public CommonErrorBinding(Object _bindingComponent, View _root
        ,TextView titleView ,TextView messageView ,TextView detailView ,ImageView iconView ,TextView subtitleView
        ,ConstraintLayout buttonContainer ,TextView descriptionView ,Button primaryButton ,Button secondaryButton
    ) {
        // The 11 passed to the base constructor sizes the table of observed-value slots. An
        // implementing subclass can therefore register observable sources under local field ids 0
        // through 10.
        super(_bindingComponent, _root, 11);
        this.titleView = titleView;
        this.messageView = messageView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.buttonContainer = buttonContainer;
        this.descriptionView = descriptionView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public final TextView titleView;

    public final TextView messageView;

    public final TextView detailView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final ConstraintLayout buttonContainer;

    public final TextView descriptionView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public CommonErrorViewModel mViewModel;

    public abstract void setViewModel(CommonErrorViewModel viewModel);
}
