package com.microblink.blinkcard.metadata.ocr;

/**
 * An OCR result handed to an {@code IOcrResultView} to show. Nothing in this tree reads its
 * parts, so it declares none.
 */
public abstract class DisplayableOcrResult {
}
