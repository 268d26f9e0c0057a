/*
 * Binds a constraint layout that wraps a toolbar, handing both to ToolbarLayoutBinding3 as
 * rootLayout and toolbar. No values are bound, so the dirty flags only record whether the pass
 * after construction or invalidateAll has run. executeBindings just clears them.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;

public final class ToolbarConstraintBinding extends ToolbarLayoutBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar lands in slot 1 of the two-slot array; slot 0 is the root layout itself.
        sViewsWithIds.put(ViewIds.toolbar, 1);
    }

    public ToolbarConstraintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public ToolbarConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (Toolbar) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Single full-invalidate bit 0x1. Nonzero flags keep hasPendingBindings true until the
            // next executeBindings.
            mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set, and no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock that invalidateAll uses keeps a concurrent invalidation
            // from being lost halfway.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
