/*
 * Abstract binding for a signer PIN input screen. It holds a message header, an action button, an
 * instruction text and a TisReadingIndividualCardInputSignerPinViewModel that implementations set
 * through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.nfc.individualcard.tis.TisReadingIndividualCardInputSignerPinViewModel;

public abstract class TisSignerPinBinding extends ViewDataBinding {

  public TisReadingIndividualCardInputSignerPinViewModel mViewModel;

  public final MessageHeaderView messageHeader;

  public final Button actionButton;

  public final TextView instructionText;

  public TisSignerPinBinding(Object _bindingComponent, View _root,
      MessageHeaderView messageHeader, Button actionButton, TextView instructionText) {
    // Passes 4 to ViewDataBinding, which reserves four observed-field slots for LiveData or
    // observables.
    super(_bindingComponent, _root, 4);
    this.messageHeader = messageHeader;
    this.actionButton = actionButton;
    this.instructionText = instructionText;
  }

  public abstract void setViewModel(TisReadingIndividualCardInputSignerPinViewModel viewModel);
}
