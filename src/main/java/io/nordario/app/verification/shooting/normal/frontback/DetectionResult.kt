/*
 * Holds one detection flag; its hash is the flag's hash times 961, and toString prints two further
 * fields as null.
 */
package io.nordario.app.verification.shooting.normal.frontback

data class DetectionResult(
    val isDetected: Boolean,
) {
    override fun hashCode(): Int = isDetected.hashCode() * 961

    override fun toString(): String =
        "DetectionResult(isDetected=$isDetected, debugResultItems=null, debugAllItem=null)"
}
