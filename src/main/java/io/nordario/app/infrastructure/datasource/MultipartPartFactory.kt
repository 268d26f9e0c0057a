/*
 * Builds OkHttp multipart form parts. Each create function wraps its input in a part class,
 * converts it with toRequestBody and attaches the form field name. Image and video parts use the
 * file's own name as the part's file name, and JSON parts use a name from the caller. String parts
 * get no file name, so they are sent as plain form fields.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.infrastructure.SupportMediaType

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal object MultipartPartFactory {
internal fun createVideoPart(video: File, partName: String): MultipartBody.Part =
  toRequestBody(VideoPart(video)).let {
    MultipartBody.Part.createFormData(partName, video.name, it)
  }

internal fun createImagePart(file: File, partName: String): MultipartBody.Part {
  return toRequestBody(ImagePart(file)).let {
    MultipartBody.Part.createFormData(partName, file.name, it)
  }
}

internal fun createStringPart(partName: String, str: String): MultipartBody.Part {
  return toRequestBody(StringPart(str)).let {
    MultipartBody.Part.createFormData(partName, null, it)
  }
}

internal fun createJsonPart(partName: String, fileName: String, json: String): MultipartBody.Part {
  return toRequestBody(JsonPart(json)).let {
    MultipartBody.Part.createFormData(partName, fileName, it)
  }
}

/**
 * AbstractDataSource is a Java class and cannot be sealed, so a subclass without its own case here
 * is refused with IllegalArgumentException.
 */
internal fun toRequestBody(part: AbstractDataSource): RequestBody {
  // The media type follows the part's class; for example, a JsonPart becomes a body typed
  // SupportMediaType.json. ImagePart and VideoPart bodies read their file only when the request is
  // written, so the file must still exist then.
  return when (part) {
    is ImagePart -> RequestBody.create(SupportMediaType.jpegImage, part.file)
    is StringPart -> RequestBody.create(SupportMediaType.text, part.value)
    is JsonPart -> RequestBody.create(SupportMediaType.json, part.value)
    is VideoPart -> RequestBody.create(SupportMediaType.video, part.file)
    else -> throw IllegalArgumentException("unsupported part: $part")
  }
}
}
