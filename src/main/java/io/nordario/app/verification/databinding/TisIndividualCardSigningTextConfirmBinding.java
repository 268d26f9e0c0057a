/*
 * Abstract base for the signing-text confirmation screen. It holds the message header, button and
 * text view, plus the view model field that subclasses set in setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.nfc.individualcard.tis.TisIndividualCardSigningTextConfirmViewModel;

public abstract class TisIndividualCardSigningTextConfirmBinding extends ViewDataBinding {
    public TisIndividualCardSigningTextConfirmViewModel mViewModel;

    public TisIndividualCardSigningTextConfirmBinding(Object bindingComponent, View root
            , MessageHeaderView messageHeader
            , Button button
            , TextView textView
    ) {
        // Reserves three observed-field slots, so a subclass can register observables under local
        // ids 0 to 2.
        super(bindingComponent, root, 3);
        this.messageHeader = messageHeader;
        this.button = button;
        this.textView = textView;
    }
    public final MessageHeaderView messageHeader;
    public final Button button;
    public final TextView textView;

    public abstract void setViewModel(TisIndividualCardSigningTextConfirmViewModel viewModel);
}
