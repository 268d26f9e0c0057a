/*
 * Starts the camera and takes a photo into a given file.
 */
package io.nordario.app.camerax

import java.io.File

interface CameraLifecycleInterface {

    fun startCamera()

    fun takePhoto(photoFile: File)
}
