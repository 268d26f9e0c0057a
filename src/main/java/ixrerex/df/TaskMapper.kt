/*
 * Wraps the side confidences and reports BACKSIDE or FRONTSIDE, whichever scores higher.
 * sideScores refers to the same array. An array not of length two yields an empty label.
 */
package ixrerex.df

class TaskMapper(sideConfidences: FloatArray) {
    val confidences: FloatArray = sideConfidences
    val sideScores: FloatArray

    init {
        val defaults = FloatArray(2) { 0f }
        sideScores = confidences
    }

    val label: String
        get() = maxLabel(confidences, sideLabel)

    val entry: KoinFactoryRegistrar?
        get() = maxEntry(confidences, sideLabel)

    companion object {
        private val sideLabel: Array<String> = arrayOf(
            "BACKSIDE",
            "FRONTSIDE"
        )
    }
}
