/*
 * Feeds a TutorialViewModel's shooting data into a TutorialView that is itself the layout root.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each requests a rebind.
 * executeBindings snapshots and clears both bits and, if either is set, reads getShootingData once
 * and passes it to the view. The data is read only on these two events and is not observed, so
 * onFieldChange has nothing to handle.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.tutorial.TutorialViewModel;
import io.nordario.core.view.tutorial.TutorialView;

public final class TutorialBinding2 extends TutorialBinding {
    public TutorialBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot: the root, which the next constructor casts to TutorialView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    public TutorialBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TutorialView) bindings[0]);
        this.tutorialView.setTag(null);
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
            setViewModel((TutorialViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(TutorialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets the view-model bit. notifyPropertyChanged(4) then informs listeners of variable
            // 4 before the pass is scheduled.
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
            // Snapshot and clear happen together under the lock, so a setViewModel racing this
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TutorialViewModel viewModel = this.viewModel;
        ShootingData viewModelShootingData = null;
        // For example, the flags are 0x2 right after construction, and 0x2 & 0x3 is nonzero, so
        // the shooting data is read if a view model is set.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelShootingData = viewModel.getShootingData();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Passes null when no view model is set.
            this.tutorialView.setShootingData(viewModelShootingData);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
