package io.nordario.app.camera

import android.content.Context
import io.nordario.app.library.common.timber.Timber
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface

/**
 * Logs the outcome of loading OpenCV; frames are converted only once it has loaded.
 */
class OpenCvLoaderCallback(context: Context?) : BaseLoaderCallback(context) {
    override fun onManagerConnected(status: Int) {
        if (status == LoaderCallbackInterface.SUCCESS) {
            Timber.i("OpenCV loaded successfully")
        } else {
            super.onManagerConnected(status)
            Timber.w("OpenCV failed to load: $status")
        }
    }
}
