/*
 * Concrete data binding for a layout whose only mapped views are a root ConstraintLayout and a
 * toolbar. It binds no view-model data, so its dirty-flag cycle only marks and clears one bit:
 * invalidateAll sets the bit and requests a rebind, and executeBindings clears it.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ToolbarContentBinding extends ToolbarBindingBase  {

    /**
     * Maps the toolbar's view id to slot 1 of the two-slot bindings array; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.toolbar, 1);
    }

    // long is large enough to support the number of bindings we are using - invalidate the instance to recompute
    public long mDirtyFlags = -1L;

    public ToolbarContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: the root at 0 and the toolbar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ToolbarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the root's tag, attaches this binding to the root view, then schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass. hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
