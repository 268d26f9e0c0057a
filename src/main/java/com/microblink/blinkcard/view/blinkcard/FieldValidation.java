package com.microblink.blinkcard.view.blinkcard;

/**
 * Type of card data field validation
 */
public enum FieldValidation {
    REQUIRED_FIELD,
    CARD_NUMBER,
    EXPIRY_DATE,
    CVV,
    OWNER,
    IBAN
}
