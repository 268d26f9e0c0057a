/*
 * Shows a SelectIdentityViewModel's subtitle in a MessageHeaderView above a RecyclerView.
 * setViewModel or invalidateAll sets a bit and requests a rebind. executeBindings then reads the
 * subtitle LiveData, registers as its observer under local field 0 and writes its current value to
 * the header. When that LiveData later changes, onFieldChange sets bit 0x1 so the next pass
 * rereads it. The bits are 0x1 for the subtitle, 0x2 for the view model and 0x4 for everything.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.selectidentity.SelectIdentityViewModel;

public final class SelectIdentityBinding2 extends SelectIdentityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list is mapped by id, to slot 2. The header in slot 1 is not in this map.
        sViewsWithIds.put(ViewIds.recyclerView, 2);
    }

    public SelectIdentityBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public SelectIdentityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MessageHeaderView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageHeaderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-invalidate bit 0x4 falls inside the 0x7 mask that executeBindings tests, so
            // the first pass always writes the header.
            mDirtyFlags = 0x4L;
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
            setViewModel((SelectIdentityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SelectIdentityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the subtitle LiveData registered in executeBindings, and only fieldId 0
        // on it is handled. Returning true lets the caller schedule a rebind, while false leaves
        // the flags untouched.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectIdentityViewModel viewModel = this.viewModel;
        String viewModelSubtitleGetValue = null;

        // Any of the three bits makes this pass reread. For example, a subtitle update sets 0x1,
        // and 0x1 & 0x7 is nonzero. Registering on every pass swaps in a replaced view model's
        // LiveData, and passing null drops the old observer.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> viewModelSubtitle = null;
            if (viewModel != null) {
                viewModelSubtitle = viewModel.subtitle;
            }
            updateLiveDataRegistration(0, viewModelSubtitle);
            if (viewModelSubtitle != null) {
                viewModelSubtitleGetValue = viewModelSubtitle.getValue();
            }
        }

        // A null view model, LiveData or value clears the message (MessageHeaderView takes no null).
        if ((dirtyFlags & 0x7L) != 0) {
            this.messageHeaderView.setMessage(viewModelSubtitleGetValue != null ? viewModelSubtitleGetValue : "");
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
