package io.nordario.app.camera

/**
 * Different recording strategies.
 */
enum class RecorderType {
    /** Record video files. */
    Video,

    /**
     * When this value is used, recording is disabled.
     */
    None,

    ;

    /**
     * Returns true unless this type is [None].
     */
    val isAvailable: Boolean by lazy {
        // Computed once per constant on first access; only None reports false.
        this != None
    }

    companion object {
        /**
         * Recording is off unless another type is chosen.
         */
        fun default(): RecorderType = None
    }
}
