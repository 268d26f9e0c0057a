/*
 * Tags how an image was taken: automatic normal, manual fallback, or other.
 */
package io.nordario.app.domain.model.document

/**
 * 撮影モード
 */
enum class ShootingMode {
    Normal,
    Fallback,
    Other,
}
