/*
 * Concrete binding for a ConstraintLayout root holding a Toolbar, with no variables and nothing
 * observed. The constructor hands the toolbar to the parent and tags the root, then invalidateAll
 * sets the one dirty bit. executeBindings just clears that bit, so binding never changes the
 * views.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;

public final class ToolbarBinding6 extends ToolbarBinding4  {

    public static final android.util.SparseIntArray idToIndex;
    static {
        idToIndex = new android.util.SparseIntArray();
        // The toolbar is slot 1, found by its view id; slot 0 is the root, cast in the
        // constructor.
        idToIndex.put(ViewIds.toolbar, 1);
    }

    public long dirtyFlags = -1L;

    public ToolbarBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 covers both slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idToIndex));
    }

    public ToolbarBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.Toolbar) bindings[1]);
        // The root is only cast and cleared of its tag; the parent never receives it.
        final androidx.constraintlayout.widget.ConstraintLayout bindingTmp = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        bindingTmp.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id reports true, and nothing is stored.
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
