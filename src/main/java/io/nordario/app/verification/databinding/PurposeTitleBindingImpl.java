/*
 * Binds a title-only layout with no variables or expressions. The short constructor maps the root
 * and the purposeTitle view into a two-slot array, but only the root goes to the superclass. The
 * rebind cycle is a single pending bit: invalidateAll sets it and executeBindings clears it.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.R;

public final class PurposeTitleBindingImpl extends LayoutOnlyBinding {

    /**
     * Any nonzero value means a rebind is pending. invalidateAll in the constructor sets it to
     * 0x1.
     */
    public long mDirtyFlags = -1;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purposeTitle, 1);
    }

    public PurposeTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and purposeTitle at 1, as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public PurposeTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The purposeTitle view found in slot 1 is not kept in any field.
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Every variable id is accepted and ignored, so this method returns true for any input,
        // including null.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never reported as needing a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
