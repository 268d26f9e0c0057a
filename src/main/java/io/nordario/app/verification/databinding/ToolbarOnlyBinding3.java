/*
 * Binds a constraint layout that holds only a toolbar and passes the toolbar to
 * ToolbarOnlyBinding2. The root layout is used only to clear its tag. invalidateAll sets one bit
 * and requests a rebind, and executeBindings just clears the flags.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;

public final class ToolbarOnlyBinding3 extends ToolbarOnlyBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar lands in slot 1 of the two-slot array from mapBindings; slot 0 is the root.
        sViewsWithIds.put(ViewIds.toolbar, 1);
    }

    public ToolbarOnlyBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public ToolbarOnlyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. It replaces the all-ones value set by the field
            // initializer, which runs before this constructor's body.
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
        // Returns true for any variable id and stores nothing.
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
            // With no views to update, this clear is all that ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
