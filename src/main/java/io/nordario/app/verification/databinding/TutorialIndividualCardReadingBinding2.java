/*
 * Binds a tutorial view model's shooting data into the TutorialView that is the layout's root.
 * setViewModel and invalidateAll set a dirty bit and request a rebind. executeBindings then calls
 * getShootingData once and passes the result to the view. No observable is registered, so the view
 * changes only when the view model is set again or the binding is invalidated.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class TutorialIndividualCardReadingBinding2 extends TutorialIndividualCardReadingBinding {
    /**
     * Dirty bits: 1 means the view model was replaced and 2 means a full invalidate.
     */
    public long mDirtyFlags = -1;
    
    
    public TutorialIndividualCardReadingBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                null, null));
    }
    
    public TutorialIndividualCardReadingBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (io.nordario.core.view.tutorial.TutorialView) bindings[0]);
        this.tutorialView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(final io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is enough here because the shooting data is read straight from the view model
            // rather than from an observable.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData individualCardReadingShootingData = null;
        io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingViewModel viewModelObj = this.mViewModel;
        // Mask 3 covers both bits. For example, after setViewModel the flags are 1, and 1 & 3 = 1,
        // so the data is fetched.
        if ((dirtyFlags & 3) != 0) {
            if (viewModelObj != null) {
                // With a null view model the data stays null, and null is passed to the view.
                individualCardReadingShootingData = viewModelObj.getShootingData();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.tutorialView.setShootingData(individualCardReadingShootingData);
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change applies.
        return false;
    }
}
