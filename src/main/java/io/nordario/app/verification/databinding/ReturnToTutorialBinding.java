/*
 * Concrete binding for a LinearLayout that holds two TextViews. Both are found by view id and
 * passed to TwoTextBinding. No variables or expressions exist, so the dirty flag only switches
 * between the all bit and zero.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.ViewIds;

public final class ReturnToTutorialBinding extends TwoTextBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 hold the two text views found by id. The array size 3 in the constructor
        // leaves slot 0 for the root LinearLayout.
        sViewsWithIds.put(ViewIds.returnToTutorial, 1);
        sViewsWithIds.put(ViewIds.stopShooting, 2);
    }

    public ReturnToTutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ReturnToTutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the single all bit and asks for a rebind. The pass that follows has
                // nothing to set and only clears the bit.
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
            // No variables are declared, so nothing is stored, and the method returns true for any
            // id.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
