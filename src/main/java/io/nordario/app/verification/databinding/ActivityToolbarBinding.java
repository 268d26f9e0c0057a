/*
 * Abstract binding that holds a layout's root ConstraintLayout and its Toolbar. It passes 0 as the
 * observed-field count to ViewDataBinding, so it watches no LiveData or observable fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityToolbarBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public ActivityToolbarBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }
}
