/*
 * Abstract binding that exposes a title TextView and a CardViewModel slot, which implementations
 * fill through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountNumberOfShootingBinding extends ViewDataBinding {

  public io.nordario.app.verification.shooting.countnumberofshooting.CardViewModel mViewModel;

  public final TextView titleText;

  public CountNumberOfShootingBinding(Object _bindingComponent, View _root,
      TextView titleText) {
    // Passes 1 to ViewDataBinding, which reserves one slot for an observed field.
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
  }

  public abstract void setViewModel(
      io.nordario.app.verification.shooting.countnumberofshooting.CardViewModel viewModel);
}
