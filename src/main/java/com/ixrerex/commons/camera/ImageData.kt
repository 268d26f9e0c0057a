package com.ixrerex.commons.camera

/** Describes an image extracted from a frame: where it is stored, its size and format. */
open class ImageData {
    var path: String = ""
    val size = Size()
    var mimeType: String = ""
    var fileType: String = ""
    var timestamp: Long = 0

    class Size {
        var width: Int = 0
        var height: Int = 0
    }
}
