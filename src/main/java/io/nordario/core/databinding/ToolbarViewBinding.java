/*
 * Base for bindings whose layout has a toolbar: it keeps the Toolbar handed in by the subclass
 * and, like SimpleViewBinding, declares zero observable local fields.
 */
package io.nordario.core.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarViewBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public ToolbarViewBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
