/*
 * Abstract binding that pairs one MessageHeaderView with an AllCompleteItemMessageHeaderViewModel.
 * The view is fixed at construction, and a subclass supplies setViewModel to receive the model.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.allcomplete.AllCompleteItemMessageHeaderViewModel;

public abstract class AllCompleteMessageHeaderBinding extends ViewDataBinding {
  public final MessageHeaderView messageHeaderView;

  public AllCompleteItemMessageHeaderViewModel mViewModel;

  public AllCompleteMessageHeaderBinding(Object _bindingComponent, View _root,
      MessageHeaderView messageHeaderView) {
    // Passes 1 as the local field count. This reserves one observable slot that a subclass can
    // register to track a value of the header's view model.
    super(_bindingComponent, _root, 1);
    this.messageHeaderView = messageHeaderView;
  }

  public abstract void setViewModel(AllCompleteItemMessageHeaderViewModel viewModel);
}
