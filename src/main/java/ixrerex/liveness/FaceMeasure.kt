package ixrerex.liveness

/** Measures of the face in the liveness frame. */
internal object FaceMeasure {
    /** How far the face is from the camera. */
    enum class Distance { TOO_CLOSE, GOOD, TOO_FAR }
}
