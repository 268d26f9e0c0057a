/*
 * Accepts a recognized text when any substring of it matches the given regex, because it uses
 * contains rather than matches.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import io.nordario.app.verification.shooting.detector.ocr.RecognizedText

/**
 * 在留カードのテキストが正規表現に一致するか確認するFilter
 */
private class ResidenceCardNumberFilter(
    private val regex: Regex
) : (RecognizedText) -> Boolean {
    override fun invoke(recognizedText: RecognizedText): Boolean {
        return recognizedText.text.contains(regex)
    }
}
