/*
 * Binds the NFC reading screen. A message TextView shows a string resource id taken from the view
 * model, beside a title, an icon and a cancel button looked up by id. setViewModel sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock and
 * redoes the text when either is set. Nothing is observed, so field changes never trigger a
 * rebind.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.R;
import io.nordario.app.verification.nfc.ReadingNfcViewModel;

public final class ReadingNfcBinding2 extends ReadingNfcBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids fill slots 2 to 4. The root (slot 0) and the message text (slot 1) are found by
        // layout tags, so 5 slots are needed.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.cancelScanningButton, 4);
    }

    public ReadingNfcBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ReadingNfcBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the cancel button at slot 4 and the message text at slot 1 to the superclass.
        super(bindingComponent, root
            , (Button) bindings[4]
            , (TextView) bindings[1]);
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 4, the view model, is accepted. Any other id returns false.
        if (4 == variableId) {
            setViewModel((ReadingNfcViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ReadingNfcViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelPopupDescriptionRes = 0;
        ReadingNfcViewModel ViewModel = mViewModel;

        // Mask 0x3 is the view model bit plus the full-refresh bit. For example, after
        // setViewModel the flags are 0x1, so the resource id is read again and applied.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.popupDescriptionRes
                    ViewModelPopupDescriptionRes = ViewModel.getPopupDescriptionRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.messageText.setText(ViewModelPopupDescriptionRes);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
