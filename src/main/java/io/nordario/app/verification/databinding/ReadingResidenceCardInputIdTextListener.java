/*
 * Inverse-binding listener that copies the ID edit text back into the residence card input view
 * model whenever the data binding framework reports that the text changed.
 */
package io.nordario.app.verification.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.nordario.app.verification.nfc.residencecard.ReadingResidenceCardInputIdViewModel;

public final class ReadingResidenceCardInputIdTextListener implements InverseBindingListener {
    public final ReadingResidenceCardInputIdBinding binding;
    
    public ReadingResidenceCardInputIdTextListener(final ReadingResidenceCardInputIdBinding binding) {
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Writes the edited text back into the view model's card number
        final java.lang.String newLastName = TextViewBindingAdapter.getTextString(this.binding.editTextId);
        // The view model is read from the binding on each call, so a view model swapped in later
        // is the one that gets written.
        final ReadingResidenceCardInputIdViewModel viewModel = binding.mViewModel;
        final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNumber = (viewModel != null) ? viewModel.getCardNumber() : null;
        final boolean viewModelJavaLangObjectNull_viewModelCardNumberJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull_viewModelCardNumberJavaLangObjectNull) {
            // If either the view model or its card number LiveData is null, the edit is dropped
            // without error.
            if (viewModelCardNumber!=null) {
                viewModelCardNumber.setValue(((java.lang.String) newLastName));
            }
        }
    }
}
