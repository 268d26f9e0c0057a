/*
 * Watches edits to a card number field, keeps spaces between digit groups, and tells a listener
 * once the number is valid. On each edit, afterTextChanged finds the issuer from the digits and
 * looks up its CardNumberFormat. If the format changed, it rewrites the whole text; otherwise it
 * fixes only the last character. The deleting flag from beforeTextChanged and the format in
 * cardFormat carry over between calls.
 */
package com.microblink.blinkcard.view.blinkcard;

import android.text.Editable;

import com.microblink.blinkcard.entities.recognizers.blinkcard.BlinkCardUtils;
import com.microblink.blinkcard.entities.recognizers.blinkcard.Issuer;

class CardNumberFieldValidator implements FieldValidator {

    private ValidationStateListener listener;

    /**
     * Set by beforeTextChanged when the pending change inserts no characters, that is, a pure
     * removal.
     */
    private boolean deleting = false;
    private boolean ignoreChange = false;
    /**
     * Starts as a format with no groups, which is a different object from every shared issuer
     * format, so the first edit always causes a full reformat.
     */
    private CardNumberFormat cardFormat = new CardNumberFormat();

    @Override
    public void registerListener(ValidationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = after == 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When this watcher is attached to the text, the clear and append below call back into
        // this method, and the flag makes the next such call return at once.
        if (ignoreChange) {
            ignoreChange = false;
            return;
        }

        Issuer detectedIssuer = issuerFromNumber(s.toString());
        boolean needsReformat = false;
        CardNumberFormat newFormat = CardNumberFormat.forIssuer(detectedIssuer);
        // Compared by reference, so moving between two issuers with the same grouping, such as
        // Visa and Mastercard, still causes a reformat.
        if (cardFormat != newFormat) {
            cardFormat = newFormat;
            needsReformat = true;
        }

        if (needsReformat) {
            ignoreChange = true;
            String newValue = reformatValue(s.toString());
            s.clear();
            s.append(newValue);
        } else {
            int len = s.length();
            if (len > 0) {
                int lastCharIdx = len - 1;
                char lastChar = s.charAt(lastCharIdx);
                boolean isDigitChar = Character.isDigit(lastChar);

                // The last character sits where a space belongs: with boundary 4, typing 5 after
                // 1234 gives 12345, which becomes 1234 5. A non-digit there is just dropped, and
                // when deleting, the character there is removed.
                if (cardFormat.isBoundary(lastCharIdx)) {
                    if (deleting) {
                        s.delete(lastCharIdx, len);
                    } else if (lastChar != ' ') {
                        s.delete(lastCharIdx, len);
                        if (isDigitChar) {
                            s.append(" ").append(lastChar);
                        }
                    }
                } else if (cardFormat.isBoundary(len)) { // we just went over a boundary
                    if (!deleting) {
                        s.append(" ");
                    }
                } else if (!isDigitChar) {
                    s.delete(lastCharIdx, len);
                }
            }
        }

        FieldValidationState cardNumberState;
        if (BlinkCardUtils.isValidCardNumber(s.toString())) {
            cardNumberState = FieldValidationState.VALID;
        } else {
            cardNumberState = FieldValidationState.INVALID_CARD_NUMBER;
        }

        // Only a valid result reaches the listener, which must be registered by then; invalid
        // states are not reported from here.
        if (cardNumberState == FieldValidationState.VALID) {
            listener.onValidationStateUpdate(cardNumberState);
        }
    }

    @Override
    public String reformatValue(String value) {
        // Also updates cardFormat, so a later afterTextChanged on the returned text sees no format
        // change.
        Issuer detectedIssuer = issuerFromNumber(value);
        CardNumberFormat newFormat = CardNumberFormat.forIssuer(detectedIssuer);
        if (cardFormat != newFormat) {
            cardFormat = newFormat;
        }

        return cardFormat.format(value);
    }

    @Override
    public FieldValidationState validate(String number) {
        if (BlinkCardUtils.isValidCardNumber(number)) {
            return FieldValidationState.VALID;
        } else {
            return FieldValidationState.INVALID_CARD_NUMBER;
        }
    }

    static Issuer issuerFromNumber(String number) {
        // Spaces are removed so the prefix lookup sees only digits.
        return BlinkCardUtils.determineIssuerFromCardNumberPrefix(number.replaceAll(" ", ""));
    }
}
