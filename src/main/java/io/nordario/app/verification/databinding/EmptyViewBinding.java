/*
 * Holds nothing but the root view. It declares no views, no variables and no observable slots.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
  public EmptyViewBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
