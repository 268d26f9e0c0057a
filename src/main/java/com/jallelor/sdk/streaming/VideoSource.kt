package com.jallelor.sdk.streaming

import com.jallelor.sdk.cameray.CameraSource

/** Where the stream's video comes from, and at what quality; set before the first frame goes out. */
internal class VideoSource {
    var source: CameraSource? = null
        private set
    var quality: Int = 0
        private set

    fun configure(source: CameraSource?, quality: Int) {
        this.source = source
        this.quality = quality
    }
}

/** How the client took a message of the server. */
data class AckStatus(val status: String) {
    companion object {
        fun success() = AckStatus("success")
    }
}
