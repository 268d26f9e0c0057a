/*
 * Finds the highest confidence and pairs it with the label at the same index, taking the first
 * index on ties. The result is null, or an empty label, when the array is empty or its length
 * differs from the label array.
 */
package ixrerex.df

fun maxEntry(confidenceArray: FloatArray, stringArray: Array<String>): KoinFactoryRegistrar? {
    val index = confidenceArray.indexOfFirst {
        it == confidenceArray.maxOrNull()
    }
    return if (index >= 0 && confidenceArray.size == stringArray.size) {
        KoinFactoryRegistrar(stringArray[index], confidenceArray[index])
    } else null
}

fun maxLabel(confidenceArray: FloatArray, stringArray: Array<String>): String {
    return maxEntry(confidenceArray, stringArray)?.label ?: ""
}
