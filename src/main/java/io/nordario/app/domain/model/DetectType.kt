/*
 * Lists the four shooting targets, FRONT, BACK, SIDE and RANDOMNESS.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 撮影する面
 */
enum class DetectType : Serializable {
    FRONT,
    BACK,
    SIDE,
    RANDOMNESS,
}
