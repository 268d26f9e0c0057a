/*
 * Chooses the front or back camera for shooting.
 */
package io.nordario.app.domain.model.document

/**
 * 撮影に使うカメラの向き
 */
enum class CameraLensFacing {
    LENS_FACING_FRONT,
    LENS_FACING_BACK,
}
