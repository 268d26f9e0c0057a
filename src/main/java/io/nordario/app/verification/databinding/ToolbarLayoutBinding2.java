/*
 * Binding for a toolbar layout. It maps the root ConstraintLayout and the toolbar into
 * ConstraintToolbarBinding and binds no expressions, so its dirty flags only drive the framework's
 * pending-binding checks.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;

public final class ToolbarLayoutBinding2 extends ConstraintToolbarBinding {
    /**
     * The toolbar id maps to slot 1. Slot 0 is the root layout and is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(ViewIds.toolbar, 1);
    }
    
    
    public ToolbarLayoutBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Two slots: the root and the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                null, ToolbarLayoutBinding2.sViewsWithIds));
    }
    
    public ToolbarLayoutBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 stands for a full invalidate and stays set until executeBindings
            // clears it.
            mDirtyFlags = 1;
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
        // Every variable is reported as set; this layout binds none
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the bit just ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
