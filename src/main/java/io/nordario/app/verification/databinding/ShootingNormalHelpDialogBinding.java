/*
 * Binds a help dialog layout whose four option TextViews are found by id and carry no binding
 * expressions. The view model variable is accepted, nothing is observed, and executeBindings only
 * clears the dirty flags, so no pass changes any view.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.nordario.app.verification.shooting.normal.help.ShootingNormalHelpDialogViewModel;

public final class ShootingNormalHelpDialogBinding extends TextFieldsBinding  {

    /**
     * The four options occupy slots 1 to 4, and slot 0 is the root LinearLayout, so the array size
     * passed to mapBindings is 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.returnToTutorial, 1);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.changeToFallbackMode, 2);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.openFaq, 3);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.stopShooting, 4);
    }

    public ShootingNormalHelpDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ShootingNormalHelpDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in slot order 2, 3, 1, 4. Moving an id to another slot means
        // updating this order as well.
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Any other id returns false. A value of the wrong type still throws ClassCastException
        // from the cast below.
        if (4 == variableId) {
            // the view model is accepted but not bound to any view
            ShootingNormalHelpDialogViewModel viewModel = (ShootingNormalHelpDialogViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it ends hasPendingBindings returning true.
            mDirtyFlags = 0;
        }
    }
    // Dirty bits: 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
