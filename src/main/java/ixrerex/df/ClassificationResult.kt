/*
 * Holds the side, country and id-type confidence arrays from one run, each wrapped in a helper
 * that picks its top label.
 */
package ixrerex.df

class ClassificationResult(
    val countryConfidences: FloatArray = FloatArray(0),
    val idTypeConfidences: FloatArray = FloatArray(0),
    val sideConfidences: FloatArray = FloatArray(0),
) {
    val side = TaskMapper(sideConfidences)
    val country = CountryResult(countryConfidences)
    val idType = IdTypeResult(idTypeConfidences)
}
