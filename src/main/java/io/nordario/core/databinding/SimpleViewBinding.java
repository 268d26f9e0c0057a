/*
 * Base for bindings that expose no views of their own; the 0 passed up is the count of observable
 * local fields, of which there are none.
 */
package io.nordario.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {
  public SimpleViewBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
