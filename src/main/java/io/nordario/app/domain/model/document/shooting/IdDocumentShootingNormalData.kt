/*
 * Extends the ID document shooting flow with an optional randomness page after back, detection
 * timings, detected frame corners, a recorded video file and hash-registration failures.
 * initializeDetectedData bundles imageMap, frame points, video and timings into detectedData. It
 * has to run before detectedData or detectedDataForApi is read, because the lateinit property
 * throws when read uninitialized. Here init() only clears images and leaves the current page
 * unchanged; initCardData moves back to front.
 */
package io.nordario.app.domain.model.document.shooting

import android.graphics.Rect
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.DetectedData
import io.nordario.app.domain.model.DetectedFramePoint
import io.nordario.app.domain.model.DetectedTime
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.Point
import io.nordario.app.domain.model.RegisterHashType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.type.normal.Normalable
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.File

abstract class IdDocumentShootingNormalData(
    type: IdDocumentType,
    processType: ProcessType = ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
) : IdDocumentShootingData(type, processType), Normalable {
    lateinit var detectedData: DetectedData
        private set
    private var detectedFramePoint: DetectedFramePoint? = null
    var videoFile: File? = null
    open val recordVideo: Boolean = true
    /**
     * Keyed by the hash type mapped from the detect type, so a repeated failure on the same page
     * keeps only the latest file.
     */
    val hashRegistrationError = HashMap<RegisterHashType, File>()

    private val detectedTime = DetectedTime()

    abstract val randomness: IdDocumentShootingPage<*>

    /**
     * RANDOMNESS has no hash type, so setHashRegistrationError records nothing for that page.
     */
    private fun DetectType.toRegisterHashType() = when (this) {
        DetectType.FRONT -> RegisterHashType.Front
        DetectType.SIDE -> RegisterHashType.Thickness
        DetectType.BACK -> RegisterHashType.Back
        DetectType.RANDOMNESS -> null
    }

    fun setDetectedFramePoint(idFrame: Rect, base: Rect) {
        // idFrameをbase座標系で表現
        val leftTop = Point(
            idFrame.left,
            base.height() - (idFrame.height() + idFrame.top) + idFrame.height()
        )
        val rightTop = Point(
            idFrame.right,
            base.height() - (idFrame.height() + idFrame.top) + idFrame.height()
        )
        val leftBottom = Point(
            idFrame.left,
            base.height() - (idFrame.height() + idFrame.top)
        )
        val rightBottom = Point(
            idFrame.right,
            base.height() - (idFrame.height() + idFrame.top)
        )
        detectedFramePoint = DetectedFramePoint(leftTop, rightTop, leftBottom, rightBottom)
    }

    fun setFrontDetectedTime() {
        // Only the front call starts the timer in detectedTime; the side and back calls just
        // record their times.
        detectedTime.startTimer()
        detectedTime.setFrontTime()
    }

    fun setSideDetectedTime() {
        detectedTime.setSideTime()
    }

    fun setBackDetectedTime() {
        detectedTime.setBackTime()
    }

    open fun detectedDataForApi(processManagementUseCase: ProcessManagementUseCase): DetectedData {
        return detectedData
    }

    open fun initCardData() {
        cardData = front
    }

    /**
     * Overrides the parent without calling super.init(), so cardData is not reset to front here.
     */
    override fun init() {
        clearImages()
    }

    /**
     * 次の身分証書類データを返す
     */
    override fun next(useCase: ProcessManagementUseCase): IdDocumentShootingPage<*>? {
        return when (cardData?.detectType) {
            DetectType.FRONT -> if (useCase.isThicknessRequired) side else back
            DetectType.SIDE -> back
            // Unlike the parent, back can lead on to randomness; a randomness page itself falls to
            // else and ends the flow.
            DetectType.BACK -> {
                if (useCase.isRandomnessRequired) randomness else null
            }

            else -> null
        }
    }

    fun initializeDetectedData() {
        // Captures whatever frame point, video file and timings are set at call time, so those
        // setters belong before this call.
        detectedData = DetectedData(imageMap, detectedFramePoint, videoFile, detectedTime)
    }

    /**
     * 現在のページの画像ファイル名（拡張子なし）。撮り直すと同じ名前になる。
     */
    fun createImageName(): String = "${processType.name}_${type.name}_${cardData?.detectType?.name}"

    fun setHashRegistrationError(file: File) {
        val type = cardData?.detectType?.toRegisterHashType()
        type?.also {
            hashRegistrationError[it] = file
        }
    }
}
