/*
 * Abstract holder for an EditText, a MessageHeaderView and a confirm Button. A subclass receives
 * the ReadingResidenceCardInputIdViewModel through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.nfc.residencecard.ReadingResidenceCardInputIdViewModel;

public abstract class ResidenceCardInputIdBinding extends ViewDataBinding {
  public final EditText editTextId;

  public final MessageHeaderView messageHeaderView;

  public final Button buttonConfirm;

  public ReadingResidenceCardInputIdViewModel mViewModel;

  public ResidenceCardInputIdBinding(Object _bindingComponent, View _root,
      EditText editTextId, MessageHeaderView messageHeaderView, Button buttonConfirm) {
    // Reserves four local field slots, so a subclass can keep up to four of the model's
    // observables registered at once.
    super(_bindingComponent, _root, 4);
    this.editTextId = editTextId;
    this.messageHeaderView = messageHeaderView;
    this.buttonConfirm = buttonConfirm;
  }

  public abstract void setViewModel(ReadingResidenceCardInputIdViewModel viewModel);
}
