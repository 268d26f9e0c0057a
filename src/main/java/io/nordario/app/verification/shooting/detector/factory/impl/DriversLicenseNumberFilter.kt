/*
 * Accepts a recognized text when any part of it matches the regex, since it uses contains rather
 * than a full match.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import io.nordario.app.verification.shooting.detector.ocr.RecognizedText

/**
 * 免許証の番号表記の確認するFilter
 */
private class DriversLicenseNumberFilter(
    private val regex: Regex
) : (RecognizedText) -> Boolean {
    override fun invoke(recognizedText: RecognizedText): Boolean {
        return recognizedText.text.contains(regex)
    }
}
