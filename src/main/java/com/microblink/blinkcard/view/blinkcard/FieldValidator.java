/*
 * Contract for text watchers that reformat and validate a card field while it is edited, reporting
 * to a registered ValidationStateListener.
 */
package com.microblink.blinkcard.view.blinkcard;

import android.text.TextWatcher;

interface FieldValidator extends TextWatcher {

    interface ValidationStateListener {
        void onValidationStateUpdate(FieldValidationState newState);
    }

    void registerListener(ValidationStateListener listener);

    String reformatValue( String value );

    FieldValidationState validate(String number);
}
