/*
 * Keeps ready references to a confirm Button and an ImageView. It declares no variables and
 * observes nothing.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ImageView imageView;

  public ButtonImageBinding(Object _bindingComponent, View _root,
      Button button, ImageView imageView) {
    super(_bindingComponent, _root, 0);
    // The constructor parameter named button is stored as confirmButton, so callers must use that
    // field name.
    this.confirmButton = button;
    this.imageView = imageView;
  }
}
