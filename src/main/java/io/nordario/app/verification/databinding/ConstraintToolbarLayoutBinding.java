/*
 * Concrete binding for a ConstraintLayout root that contains a Toolbar. mapBindings finds the
 * toolbar through sViewsWithIds, and the constructor hands both views to the superclass. There is
 * nothing to bind, so the dirty-flag cycle only sets, tests and clears a single bit.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.ViewIds;

public final class ConstraintToolbarLayoutBinding extends ConstraintToolbarBinding2 {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the toolbar's view id to slot 1 of the bindings array. Slot 0 holds the root
        // layout.
        sViewsWithIds.put(ViewIds.toolbar, 1);
    }

    public ConstraintToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 2 covers slot 0 for the root layout and slot 1 for the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ConstraintToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout.setTag(null);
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
            // No variables are declared, so nothing is stored, and the method reports true
            // whatever id it receives.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the pending bit.
            // hasPendingBindings then stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
