/*
 * Holds a root ConstraintLayout and its Toolbar for direct access, with no variables and no
 * observed fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintToolbarBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public ConstraintToolbarBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, Toolbar toolbar) {
    // Zero local fields, so this binding never receives field-change callbacks.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }
}
