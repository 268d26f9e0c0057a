package io.nordario.app.infrastructure

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Media types of the request bodies and multipart parts the APIs take.
 */
object SupportMediaType {
    val multipart: MediaType = "multipart/form-data".toMediaType()
    val jpegImage: MediaType = "image/jpeg".toMediaType()
    val tiffImage: MediaType = "image/tiff".toMediaType()
    val text: MediaType = "text/plain".toMediaType()
    val json: MediaType = "application/json".toMediaType()
    val video: MediaType = "video/mp4".toMediaType()

    /** Binary parts that the curl log leaves out. */
    val unloggableContentTypeList: Array<MediaType> = arrayOf(jpegImage, tiffImage, video)
}
