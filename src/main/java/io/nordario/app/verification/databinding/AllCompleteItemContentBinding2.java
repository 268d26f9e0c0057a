/*
 * Shows a view model's content string in a text view inside a constraint layout. setViewModel or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings then snapshots and clears
 * the bits and, if either is set, copies viewModel.content into the text view. Bit 0x1 means the
 * view model was replaced, and 0x2 means everything is stale.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.nordario.app.verification.allcomplete.AllCompleteItemContentViewModel;

public final class AllCompleteItemContentBinding2 extends AllCompleteItemContentBinding {
    public AllCompleteItemContentBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and the text view at 1. No id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    public AllCompleteItemContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((AllCompleteItemContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(AllCompleteItemContentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks only the view-model bit. notifyPropertyChanged(4) then tells listeners that
            // variable 4 changed, before a pass is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a bit set by another thread after this
            // point waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AllCompleteItemContentViewModel viewModel = this.viewModel;
        String viewModelContent = null;
        // Mask 0x3 covers both bits. For example, after setViewModel the flags are 0x1, 0x1 & 0x3
        // is nonzero, and the content is read.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelContent = viewModel.content;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model this passes null, because the content default was never
            // replaced.
            TextViewBindingAdapter.setText(this.contentTextView, viewModelContent);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
