/*
 * Plays a recorded video on a loop in a VideoView and, once the player is prepared, tells the
 * caller whether it is usable: over the recording limit, under one second or lacking a video
 * track, or fine. playIfNeeded resets the prepared flag, points both the metadata retriever and
 * the view at the URI, and starts playback. The prepared listener runs the check, which then sets
 * isPrepared so that replayIfNeeded may restart a stopped view.
 */
package io.nordario.app.camera.videoplayer

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.VideoView
import io.nordario.app.library.common.timber.Timber
import java.io.File

class VideoPlayer(
    private val videoView: VideoView,
    private val retriever: MediaMetadataRetriever = MediaMetadataRetriever()
) {

    companion object {
        /** 動画の録画制限時間（秒） */
        const val DISPLAY_RECORDING_LIMIT_TIME_SECONDS = 15

        /** 動画の録画制限時間（ミリ秒） */
        private const val RECORDING_LIMIT_TIME_MILLIS = DISPLAY_RECORDING_LIMIT_TIME_SECONDS * 1000
    }

    var isPrepared: Boolean = false
        private set

    sealed class PlayCheck {
        object Ok : PlayCheck()
        object ZeroSecond : PlayCheck()
        object UriNotFound : PlayCheck()

        /**
         * The limit defaults to 15000 ms, letting the caller report both values.
         */
        data class RecodingTimeExceeded(val duration: Int, val limit: Int = RECORDING_LIMIT_TIME_MILLIS) : PlayCheck()
    }

    private var videoUri: Uri? = null

    private fun checkBeforePlay(duration: Int, onPrepared: (PlayCheck) -> Unit) {
        // Prepared events that arrive after a check are ignored, so onPrepared is called once per
        // playIfNeeded.
        if(isPrepared) {
            return
        }

        val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
        onPrepared(
            when {
                // Example: 16000 ms is over 15000 and is reported as exceeded even without a video
                // track. 800 ms, or has-video metadata other than "yes", gives ZeroSecond.
                duration > RECORDING_LIMIT_TIME_MILLIS -> PlayCheck.RecodingTimeExceeded(duration)
                duration < 1000 || !hasVideo.equals("yes") -> PlayCheck.ZeroSecond
                else -> PlayCheck.Ok
            }
        )

        isPrepared =  true
    }

    fun getFile(): File? {
        return videoUri?.path?.let { File(it) }
    }

    fun playIfNeeded(videoUri: Uri?, onPrepared: (PlayCheck) -> Unit) {
        isPrepared = false

        Timber.d("Path: $videoUri")
        if (videoUri == null) {
            Timber.e("videoUriがnullのため、Videoをロードできませんでした。")
            onPrepared(PlayCheck.UriNotFound)
            return
        }

        this.videoUri = videoUri
        retriever.setDataSource(videoView.context, videoUri)
        videoView.setOnPreparedListener { mediaPlayer ->
            checkBeforePlay(mediaPlayer.duration, onPrepared)
        }
        videoView.setOnCompletionListener {
            videoView.start()
        }
        videoView.setVideoURI(videoUri)
        videoView.requestFocus()
        videoView.start()
    }

    fun replayIfNeeded() {
        if (!videoView.isPlaying && isPrepared) videoView.start()
    }

    fun stop() {
        videoView.stopPlayback()
    }
}
