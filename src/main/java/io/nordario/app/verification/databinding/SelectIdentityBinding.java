/*
 * Abstract data-binding base that exposes a message header and a RecyclerView as final fields. It
 * keeps a public view model field and declares an abstract setViewModel for concrete subclasses to
 * implement.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.selectidentity.SelectIdentityViewModel;

public abstract class SelectIdentityBinding extends ViewDataBinding {

    public final MessageHeaderView messageHeaderView;

    public final RecyclerView recyclerView;

    public SelectIdentityViewModel viewModel;

    public SelectIdentityBinding(
            Object bindingComponent, View root,
            MessageHeaderView messageHeaderView,
            RecyclerView recyclerView) {
        // One observed-field slot is reserved, so a subclass can register a single LiveData or
        // observable source at local id 0.
        super(bindingComponent, root, 1);

        this.messageHeaderView = messageHeaderView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SelectIdentityViewModel viewModel);
}
