/*
 * Binds a ConstraintLayout root that holds a progress view and a text view. It has no variables,
 * so its binding pass only clears the dirty flag. The constructor maps the views, clears the
 * root's tag, registers the binding on the root and forces an initial pass.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.R;

public final class ProgressTextBinding extends EmptyLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The progress and text views take slots 1 and 2. Slot 0 is the root, so 3 slots are
        // mapped.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    public ProgressTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ProgressTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the component and the root go to the superclass. The mapped array is not kept.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single full-refresh bit 0x1 is the only flag this binding uses.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
