/*
 * Recording error whose message defaults to its cause's string form.
 */
package io.nordario.app.camera.videorecorder

class RecordingException(
    message: String? = null,
    cause: RuntimeException? = null
) : Throwable(message ?: cause?.toString(), cause)
