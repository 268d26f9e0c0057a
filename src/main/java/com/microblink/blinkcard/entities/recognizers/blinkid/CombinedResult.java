package com.microblink.blinkcard.entities.recognizers.blinkid;

/**
 * The result of a recognizer that reads both sides of a document.
 */
public interface CombinedResult {
}
