/*
 * Two-way text binding callback. When the PIN input field's text changes, it reads the field's
 * current text through the owning binding and writes it into the view model's pin input
 * MutableLiveData.
 */
package io.nordario.app.verification.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel;

public final class SignerPinTextListener implements InverseBindingListener {
    
    public final ReadingIndividualCardInputSignerPinBindingImpl binding;
    
    public SignerPinTextListener(
            ReadingIndividualCardInputSignerPinBindingImpl binding
    ) {
        this.binding = binding;
    }
    
    
    
    @Override
    public final void onChange() {
        // Inverse of viewModel.pinInput.getValue()
        //         is viewModel.pinInput.setValue((java.lang.String) callbackArg_0)
        // inverse source
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.inputEditText);
        // localize variables for thread safety
        ReadingIndividualCardInputSignerPinViewModel viewModel = binding.viewModel;

        // The view model is read at call time. If it or its pin LiveData is null, the text is
        // dropped and nothing is updated.
        if (viewModel != null) {
            MutableLiveData<java.lang.String> viewModelPinInput1 = viewModel.getPinInput();

            if (viewModelPinInput1 != null) {
                viewModelPinInput1.setValue(callbackArg0);
            }
        }
    }
    
}
