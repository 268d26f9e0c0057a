/*
 * Binds a view model's message LiveData to the MessageHeaderView that is the layout's root.
 * setViewModel and invalidateAll set dirty bits and request a rebind. executeBindings then reads
 * and clears those bits, registers an observer on the current message LiveData and pushes its
 * value into the header. When that LiveData changes later, onFieldChange sets a bit so the next
 * pass reads the value again. The only state these methods share is mDirtyFlags, and every access
 * to it holds the instance lock.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.nordario.app.verification.allcomplete.AllCompleteItemMessageHeaderViewModel;

public final class AllCompleteItemMessageHeaderBinding extends AllCompleteMessageHeaderBinding {
    /**
     * Dirty bits: 1 means the observed message changed, 2 means the view model was replaced and 4
     * means a full invalidate. Any of them makes the next executeBindings read the message again.
     */
    public long mDirtyFlags = -1;
    
    
    public AllCompleteItemMessageHeaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // There is one slot, and the root view at index 0 is the header itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                null, null));
    }
    
    public AllCompleteItemMessageHeaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (io.nordario.app.library.common.presentation.view.MessageHeaderView) bindings[0]);
        this.messageHeaderView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        // Only variable id 4 is accepted. Any other id returns false so the caller can offer it
        // elsewhere.
        if (4 == variableId) {
            setViewModel((AllCompleteItemMessageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(final AllCompleteItemMessageHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a change that arrives during binding
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final AllCompleteItemMessageHeaderViewModel ViewModel = this.mViewModel;
        String viewModelMessageValue = null;
        if ((dirtyFlags & 7) != 0) {
            // A null view model yields no LiveData, and the message is then cleared.
            final LiveData viewModelMessage = ViewModel != null ? ViewModel.message : null;
            // Slot 0 matches localFieldId 0 in onFieldChange. Registering a different LiveData
            // here replaces the previous observer.
            updateLiveDataRegistration(0, viewModelMessage);
            if (viewModelMessage != null) {
                viewModelMessageValue = (String) viewModelMessage.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: after setViewModel the flags are 2, and 2 & 7 is nonzero. If the message
            // value is null, the header shows "".
            this.messageHeaderView.setMessage(viewModelMessageValue != null ? viewModelMessageValue : "");
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(final androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
