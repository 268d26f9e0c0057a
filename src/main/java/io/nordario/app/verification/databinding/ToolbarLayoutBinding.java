/*
 * Concrete binding whose ConstraintLayout root contains a Toolbar found by view id. It binds no
 * data, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty bit.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.ViewIds;

public final class ToolbarLayoutBinding extends ToolbarBinding5 {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar's view id maps to slot 1. Slot 0, the root ConstraintLayout, only has its
        // tag cleared and is not kept in a field.
        sViewsWithIds.put(ViewIds.toolbar, 1);
    }

    public ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 2 covers slot 0 for the root and slot 1 for the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single all bit and schedules a rebind, so hasPendingBindings reports
                // true until the next pass.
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
            // No variables are declared, so nothing is stored, and the method returns true
            // whatever the id.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is all a pass does, so hasPendingBindings stays false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
