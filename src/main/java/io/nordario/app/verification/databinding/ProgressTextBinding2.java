/*
 * Concrete binding for a ConstraintLayout holding a ProgressBar and a TextView, with no variables
 * and no observed data. The constructor casts the mapped views to their types and tags the root.
 * executeBindings only clears the dirty flag, so binding never changes these views.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;

public final class ProgressTextBinding2 extends ViewOnlyBinding  {

    public static final android.util.SparseIntArray idToIndex;
    static {
        idToIndex = new android.util.SparseIntArray();
        // Slots 1 and 2 come from view ids; slot 0 is the root.
        idToIndex.put(ViewIds.progress, 1);
        idToIndex.put(ViewIds.text, 2);
    }

    public long dirtyFlags = -1L;

    public ProgressTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 matches slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idToIndex));
    }

    public ProgressTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent receives only the component and the root; the progress bar and text view stay
        // local to this constructor.
        super(bindingComponent, root);
        final android.widget.ProgressBar viewProgress = (android.widget.ProgressBar) bindings[1];
        final android.widget.TextView viewText = (android.widget.TextView) bindings[2];
        final androidx.constraintlayout.widget.ConstraintLayout bindingTmp = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        bindingTmp.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag, set here and cleared in executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id reports true without storing a value.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
