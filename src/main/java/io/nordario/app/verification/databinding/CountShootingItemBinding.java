/*
 * Shows a card view model's LiveData string in a title TextView inside a card, prefixed with a "・"
 * mark. setViewModel sets a dirty bit and requests a rebind, and so does a change to the observed
 * LiveData. executeBindings snapshots and clears the bits, re-reads the data, re-registers its
 * observer in slot 0 and sets the text. The constructor's invalidateAll makes sure the first pass
 * runs.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.verification.shooting.countnumberofshooting.CardViewModel;

public final class CountShootingItemBinding extends CountNumberOfShootingBinding {

    public CountShootingItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is given, so the root card (slot 0) and the title (slot 1) are both found by
        // their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    public CountShootingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x4. It lies inside the 0x7 mask, so the next
                // pass redoes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((CardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered in executeBindings. A fieldId of 0 means its value
            // changed, so bit 0x1 is set and returning true tells the base class to rebind.
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> ViewModelData = null;
        String ViewModelDataGetValue = null;
        CardViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.data
                    ViewModelData = ViewModel.getData();
                }
                // Registering again on each pass follows the current LiveData. A null value drops
                // the previous observer.
                updateLiveDataRegistration(0, ViewModelData);

                if (ViewModelData != null) {
                    // read viewModel.data.getValue()
                    ViewModelDataGetValue = ViewModelData.getValue();
                }

                // When there is no view model or no value, concatenation renders the missing
                // string as "null" after the mark.
                ViewModelDataGetValue = ("・") + (ViewModelDataGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
