/*
 * Holds an action Button and a message TextView together with a ReadingNfcViewModel that
 * subclasses receive through setViewModel. Zero local field slots are reserved, so no observable
 * of that model can be registered.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.nfc.ReadingNfcViewModel;

public abstract class ReadingNfcBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView messageText;

  public ReadingNfcViewModel mViewModel;

  public ReadingNfcBinding(Object _bindingComponent, View _root,
      Button actionButton, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  public abstract void setViewModel(ReadingNfcViewModel viewModel);
}
