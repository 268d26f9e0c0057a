/*
 * Wraps the id-type confidences and exposes the highest-scoring of four labels. An array of any
 * other length gives an empty label and a null entry.
 */
package ixrerex.df

class IdTypeResult(idTypeConfidences: FloatArray) {
    val confidences: FloatArray

    init {
        val defaults = FloatArray(4) { 0f }
        this.confidences = idTypeConfidences
    }

    val label: String
        get() = maxLabel(confidences, idTypeLabel)

    val entry: KoinFactoryRegistrar?
        get() = maxEntry(confidences, idTypeLabel)

    companion object {
        // Index 0 maps to an empty label.
        private val idTypeLabel: Array<String> = arrayOf(
            "",
            "DL",
            "ID",
            "P"
        )
    }
}
