package io.nordario.app.verification.shooting.detector.filter

import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor
import io.nordario.app.verification.shooting.detector.ocr.RecognizedText

/**
 * Keeps texts of at least [filterMinimumTextLength] characters that contain one of [filterTexts]
 * (when given); a frame matches when at least [minWords] texts are kept.
 */
data class TextFilter(
    val filterMinimumTextLength: Int = 1,
    val minWords: Int = 1,
    val filterTexts: List<String>? = null,
) : DetectionProcessor<RecognizedText> {

    /**
     * Normalized once at construction so each frame only normalizes the recognized text.
     */
    private val normalizedTexts = filterTexts?.map { it.normalizeNumbers() }

    override fun debugDraw(g: DebugGraphicOverlay) = Unit

    override fun processDetections(items: List<RecognizedText>): List<RecognizedText> {
        return items
            .filter { filterMinimumTextLength <= it.text.length }
            .filter {
                // Both sides are normalized, so "AbO_" becomes "460-" and matches a filter text
                // written "460-".
                normalizedTexts?.let { norm ->
                    norm.any { lookForText -> it.text.normalizeNumbers().contains(lookForText) }
                } ?: true
            }
    }

    override fun matches(items: List<RecognizedText>): Boolean {
        val matched = processDetections(items)
        return if (!this.normalizedTexts.isNullOrEmpty()) {
            // This counts distinct matched texts and does not check which filter each one hit. Two
            // different lines containing the same filter text can satisfy a two-filter list.
            matched.map { it.text }.distinct().size >= this.normalizedTexts!!.distinct().size &&
                    matched.isNotEmpty()
        } else {
            matched.isNotEmpty() && matched.size >= minWords
        }
    }

    companion object {

        /**
         * mlkit often detects similar chars like o and 0, it's better to convert similar chars to the same
         * token to avoid these errors
         */
        private fun String.normalizeNumbers(): String {
            // Uppercase 'B' maps to '8' and lowercase 'b' to '6', so lowercasing must come last.
            return this
                .replace('O', '0', true)
                .replace('Q', '0')
                .replace('I', '1', true)
                .replace('l', '1', true)
                .replace('Z', '2', true)
                .replace('A', '4')
                .replace('S', '5', true)
                .replace('b', '6')
                .replace('B', '8')
                .replace('q', '9')
                .replace('_', '-')
                .lowercase()
        }
    }
}
