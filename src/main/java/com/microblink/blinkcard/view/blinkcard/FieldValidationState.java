/*
 * Results a FieldValidator can report; VALID is the only one CardNumberFieldValidator passes to
 * its listener.
 */
package com.microblink.blinkcard.view.blinkcard;

/**
 * State of current field validation
 */
public enum FieldValidationState {
    VALID,
    INVALID_CARD_NUMBER,
    INVALID_SECURITY_CODE,
    INVALID_IBAN,
    INVALID_EXPIRY_DATE,
    CARD_EXPIRED,
    REQUIRED_FIELD_MISSING
}
