/*
 * Abstract data-binding base for a layout with three text views, an edit text, a message header
 * and a submit button, each handed to callers as a final field. It also keeps a public view model
 * field and declares an abstract setViewModel for concrete subclasses to implement. The
 * constructor stores each view exactly as passed, so a subclass must supply them in the declared
 * order.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel;

public abstract class ReadingIndividualCardInputSignerPinBinding extends ViewDataBinding {
    public final EditText inputEditText;

    public final MessageHeaderView messageHeaderView;

    public final Button submitButton;

    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public ReadingIndividualCardInputSignerPinViewModel viewModel;

    public ReadingIndividualCardInputSignerPinBinding(Object _bindingComponent, View _root
            , TextView firstTextView
            , TextView secondTextView
            , TextView thirdTextView
            , EditText inputEditText
            , MessageHeaderView messageHeaderView
            , Button submitButton
    ) {
        // Nine observed-field slots are reserved, so a subclass can register up to nine LiveData
        // or observable sources under local ids 0 to 8.
        super(_bindingComponent, _root, 9);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.inputEditText = inputEditText;
        this.messageHeaderView = messageHeaderView;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(ReadingIndividualCardInputSignerPinViewModel viewModel);
}
