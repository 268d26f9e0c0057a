/*
 * Wraps the one face direction a selfie asks for, out of four.
 */
package io.nordario.app.domain.model

/**
 * セルフィーの顔振り指定
 */
data class FaceDirectionPattern(
    val faceDirection: FaceDirection,
) {
    enum class FaceDirection {
        LEFT,
        RIGHT,
        FRONT,
        JOY,
    }
}
