/*
 * Shared base for face scanners: it rotates each frame's bitmap, runs face detection on it and
 * hands the frame to the subclass's processFrame. Orientation arrives asynchronously through an
 * OrientationCollector launched at construction, and frames are ignored until it is set. Detected
 * features are published to faceFeatureFlow from a separate coroutine while the frame is processed
 * at once, so the two may finish in either order. Errors go to scannerEvents as
 * CompletionEvent.Error. Subclasses can emit a rotated selfie bitmap when a chosen frame count is
 * reached.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.Bitmap

import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.events.CompletionEvent
import com.jallelor.sdk.analysis.FaceAnalyzer
import com.jallelor.sdk.scanner.FaceScanner
import com.jallelor.sdk.scanner.FrameEvent
import com.jallelor.sdk.helpers.BitmapRotator
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.state.StateHolder
import com.jallelor.sdk.utils.BaseCoroutineScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal abstract class FaceScannerBase(
    private val context: Context,
    internal val cameraInfo: FrameSource,
    private val claimResponse: ClaimResponse,
    private val faceDetector: FaceAnalyzer,
    displayOrientation: StateFlow<Orientation?>,
    private val scannerEvents: MutableSharedFlow<CompletionEvent>,
    internal val streamerActions: MutableSharedFlow<FrameEvent>,
    private val faceFeatureFlow: MutableSharedFlow<FaceFeature?>,
    private val selfieBitmap: MutableStateFlow<Bitmap?>,
    defaultDispatcher: CoroutineDispatcher
) : BaseCoroutineScope(defaultDispatcher), FaceScanner {

    /**
     * Null until the first display orientation is collected. While it is null,
     * processFrameForCanny skips frames and the selfie coroutine emits nothing.
     */
    internal var orientation: Orientation? = null
    /**
     * Counts calls to emitSelfieFrameIfRequired and is never reset.
     */
    private var frameCount = 0
    /**
     * Last detected feature, written by the coroutine that processFrameForCanny launches, so it
     * may lag the frame currently being processed.
     */
    private var faceFeature: FaceFeature? = null

    protected val stateHolder = StateHolder()

    init {
        // The detector gets omega only when the claim carries one.
        claimResponse.omega?.toDouble()?.let {
            faceDetector.setOmega(it)
        }

        // Runs for the scope's lifetime. For each non-null display orientation it sets orientation
        // and emits FrameEvent.Rotated.
        launch {
            //listen to display orientation changes
            displayOrientation.filterNotNull()
                .collect(OrientationCollector(this@FaceScannerBase))
        }
    }

    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        // tryEmit is used because this handler cannot suspend. If the flow has no buffer room, the
        // event is dropped.
        scannerEvents.tryEmit(CompletionEvent.Error(UnexpectedErrorException(context, throwable)))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    internal suspend fun processFrameForCanny(
        lightingEvent: LightingEvent
    ) {
        // With no orientation yet, the frame is dropped without an error.
        orientation?.let { orientation ->
            val inputImage = BitmapRotator.rotate(
                lightingEvent.getBitmap(context.applicationContext),
                orientation
            )

            // A null rotation result reports an error and ends handling of this frame, so neither
            // detection nor processFrame runs.
            if (inputImage == null) {
                emitError(UnexpectedErrorException(context, "Bitmap can not be null"))
                return
            }

            // Detection finishes before the update is launched, so processFrame receives the same
            // feature that is later published.
            val newFaceFeature = faceDetector.detectFace(inputImage)
            //asynchronously dispatch face events

            launch {
                when {
                    newFaceFeature == null -> {
                        if (faceFeature != null) {
                            this.simpleClassName
                        }
                    }

                    else -> {
                        this.simpleClassName
                        "Found: $newFaceFeature"
                    }
                }

                // The field is overwritten only after the branch above has read the previous
                // value.
                this@FaceScannerBase.faceFeature = newFaceFeature
                faceFeatureFlow.emit(newFaceFeature)
            }

            //process frame IMMEDIATELY!
            try {
                // Runs without waiting for the launched feature update. Only JalleLorException is
                // reported here, and other throwables propagate.
                processFrame(lightingEvent, inputImage, newFaceFeature)
            } catch (e: JalleLorException) {
                e.printStackTrace()
                emitError(e)
            }
        }
    }

    abstract suspend fun processFrame(
        lightingEvent: LightingEvent,
        inputImage: Bitmap,
        faceFeature: FaceFeature?
    )

    protected suspend fun emitSelfieFrameIfRequired(
        lightingEvent: LightingEvent,
        lastNumberOfFrame: Int
    ) {
        // With lastNumberOfFrame 5, the selfie goes out on the fifth call only, and only if the
        // claim requires a selfie.
        frameCount++
        if (frameCount == lastNumberOfFrame && claimResponse.isSelfieRequired) {
            launch {
                // Orientation is read when the launched coroutine runs, and nothing is emitted if
                // it is null then. The bitmap is fetched again from the event instead of reusing
                // the frame's rotated image.
                orientation?.let { currentOrientation ->
                    val image = lightingEvent.getBitmap(context.applicationContext)
                    val bitmap = BitmapRotator.rotate(image, currentOrientation)
                    selfieBitmap.emit(bitmap)
                }
            }
        }
    }

    protected suspend fun emitError(e: JalleLorException) {
        // Suspends until the shared flow accepts the event, unlike the tryEmit in
        // handleCoroutineException.
        scannerEvents.emit(CompletionEvent.Error(e))
    }

    private companion object {
        const val FRAME_TYPE_ROTATED = 1
    }
}
