/*
 * Binds a layout holding a list, a bottom background and a next button, and passes the list and
 * button up to ButtonListBinding. It binds no values. invalidateAll sets one dirty bit and
 * requests a rebind, and executeBindings only clears the flags, so hasPendingBindings stays true
 * only until that pass runs.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.allcomplete.AllCompleteForSDKViewModel;

public final class AllCompleteForSdkBinding extends ButtonListBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root layout, so
     * the list lands at 1, the background at 2 and the button at 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.recyclerView, 1);
        sViewsWithIds.put(ViewIds.bottomBackgroundLayout, 2);
        sViewsWithIds.put(ViewIds.nextButton, 3);
    }

    public AllCompleteForSdkBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public AllCompleteForSdkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3], (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the single bit 0x2. This replaces the all-ones value that the
            // field initializer stores after the super call and before this constructor's body
            // runs.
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
        // Only variable id 4 is accepted, and its value must be an AllCompleteForSDKViewModel or
        // the cast throws ClassCastException. Any other id returns false, telling the caller it
        // was not handled.
        if (4 == variableId) {
            AllCompleteForSDKViewModel viewModel = (AllCompleteForSDKViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
