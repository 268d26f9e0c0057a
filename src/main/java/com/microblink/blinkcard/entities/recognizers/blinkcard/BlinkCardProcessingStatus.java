package com.microblink.blinkcard.entities.recognizers.blinkcard;

/**
 * Processing result status.
 */
public enum BlinkCardProcessingStatus {

    /**
     * Processing was successful.
     */
    Success,

    /**
     * Document was not detected.
     */
    DetectionFailed,

    /**
     * Image could not be properly extracted.
     */
    ImagePreprocessingFailed,

    /**
     * Stability test failed.
     */
    StabilityTestFailed,

    /**
     * Wrong side of document was scanned.
     */
    ScanningWrongSide,

    /**
     * Field identification failed.
     */
    FieldIdentificationFailed,


    /**
     * Failed to return requested image.
     */
    ImageReturnFailed,

    /**
     * Unsupported card detected (this card should not be scanned).
     */
    UnsupportedCard
}
