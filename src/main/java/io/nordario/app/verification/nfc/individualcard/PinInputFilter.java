/*
 * Input filter that hands every edit to the view model's filterPin, passing only the inserted text
 * and its start index.
 */
package io.nordario.app.verification.nfc.individualcard;

import android.text.InputFilter;
import android.text.Spanned;

public final class PinInputFilter implements InputFilter {

    public final ReadingIndividualCardInputSignerPinFragment fragment;

    public PinInputFilter(ReadingIndividualCardInputSignerPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // end, dest, dstart and dend are ignored; under InputFilter rules, the returned text
        // replaces the inserted range, and null keeps it.
        return this.fragment.getViewModel().filterPin(source, start);
    }

}
