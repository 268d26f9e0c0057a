/*
 * Binding for the dead-end error fragment layout, which declares no variables or observed fields.
 * The constructor reads the icon and title views from the mapBindings array, clears the root tag,
 * links the root to this binding and calls invalidateAll. From then until executeBindings clears
 * pendingFlags, hasPendingBindings returns true.
 */
package io.nordario.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;

public final class FragmentDeadEndErrorBinding extends SimpleViewBinding {
  public static final SparseIntArray idLookup;

  static {
    // Slot numbers in the three-element mapBindings array: mainIcon 1 and title 2, with the root
    // ConstraintLayout at 0.
    idLookup = new SparseIntArray();
    idLookup.put(ViewIds.mainIcon, 1);
    idLookup.put(ViewIds.title, 2);
  }

  public long pendingFlags = -1L;

  public FragmentDeadEndErrorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idLookup));
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      pendingFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout has no observed fields, so every change report returns false and triggers no
    // rebind.
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and stores nothing, since the layout has no variables to set.
    return true;
  }

  public FragmentDeadEndErrorBinding(DataBindingComponent bindingComponent, View root,
      Object[] originalData) {
    super(bindingComponent, root);
    final ImageView mainIcon = (ImageView)originalData[1];
    final TextView title = (TextView)originalData[2];
    ((ConstraintLayout)originalData[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
