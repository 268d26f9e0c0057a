/*
 * Manages the capture-and-submit step for an identity document photo. Each captured image, whether
 * a bitmap or a file URI, is stored in idDocumentShootingNormalData, its hash is registered
 * against the current submission id, and then a Confirm event is posted. Any hash registration
 * that fails is recorded rather than thrown, and submit retries it. Submit then registers the
 * video's hash, submits the data, posts success and emits the next state.
 * idDocumentShootingNormalData must be assigned before any of these methods run.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.DetectedData
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCase
import io.nordario.app.library.common.extension.rotate
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ShootingNormalPhotoViewModel(
    app: Application,
    val processManagementUseCase: ProcessManagementUseCase,
    private val registerDataHashUseCase: RegisterDataHashUseCase,
    private val idDocumentShootingUseCase: IdDocumentShootingUseCase,
    private val shootingImageUseCase: ShootingImageUseCase
) : AndroidViewModel(app) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var idDocumentShootingNormalData: IdDocumentShootingNormalData

    private val _loadingLiveData = MutableLiveData(false)
    /**
     * This class only ever writes false here, in submit's failure path.
     */
    val loadingView: MutableLiveData<Boolean> = _loadingLiveData

    private val _submitResultLiveData: MutableLiveData<Result<Unit>> = MutableLiveData()
    val submitResultView: MutableLiveData<Result<Unit>> = _submitResultLiveData

    private val _captureEventLiveData: MutableLiveData<Event<FrontBackDoneBase>> = MutableLiveData()
    val captureEventView: LiveData<Event<FrontBackDoneBase>> = _captureEventLiveData

    suspend fun getCurrentBitmap(): Bitmap {
        // Throws IllegalStateException when no current image has been set.
        val current = idDocumentShootingNormalData.currentImage ?: error("image not found")
        return shootingImageUseCase.loadBitmap(current.name)
            .rotate(current)
    }

    suspend fun onCaptureCompleted(bitmap: Bitmap) {
        saveBitmap(bitmap)
        // Posted only after saving and hash registration have finished, so the Confirm screen sees
        // the image already stored.
        _captureEventLiveData.postValue(Event(Confirm(idDocumentShootingNormalData)))
    }

    suspend fun onCaptureCompleted(uri: Uri) {
        // The AndroidX toFile extension accepts only file-scheme URIs and throws
        // IllegalArgumentException for any other scheme.
        val file: File = uri.toFile()

        idDocumentShootingNormalData.putImage(file)
        registerDataHashOnCaptured(file)

        _captureEventLiveData.postValue(Event(Confirm(idDocumentShootingNormalData)))
    }

    suspend fun registerDataHashOnCaptured(file: File) {
        // Every Throwable is caught, including a missing submission id, so capture itself never
        // fails because of hashing.
        try {
            val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
            registerDataHashUseCase.execute(submissionId, file)
        } catch (e: Throwable) {
            // Remember the file so that its hash is registered again on submit.
            idDocumentShootingNormalData.setHashRegistrationError(file)
        }
    }

    suspend fun saveBitmap(bitmap: Bitmap) {
        val name = idDocumentShootingNormalData.createImageName()
        val file = shootingImageUseCase.save(bitmap, name)
        idDocumentShootingNormalData.putImage(file)
        registerDataHashOnCaptured(file)
    }

    private suspend fun registerDataHash(file: File) {
        val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        registerDataHashUseCase.execute(submissionId, file)
    }

    fun submit(
        video: File,
        currentProcess: VerificationSubmission.Process,
        detectedData: DetectedData
    ) {
        viewModelScope.launch {
            try {
                coroutineScope {
                    // Snapshots the files whose hashes failed earlier and registers them in
                    // parallel. coroutineScope waits for all of them, and any failure cancels the
                    // others and jumps to the catch block.
                    val tasks = idDocumentShootingNormalData.hashRegistrationError.values.toList()
                        .map { file -> async { registerDataHash(file) } }
                    tasks.awaitAll()
                }
                // Runs only after all retries succeed. A failure here stops the flow before the
                // document is submitted.
                registerDataHash(video)
                idDocumentShootingUseCase.submitFrontThicknessBackVideo(
                    currentProcess,
                    detectedData.toIdDocumentDetectedData(
                        currentProcess.id,
                        idDocumentShootingNormalData.type
                    )
                )

                // Success is posted before the next state, so observers receive the result first.
                _submitResultLiveData.postValue(Result.success(Unit))

                val state = if (processManagementUseCase.isRandomnessRequired) {
                    // Advances the shooting data before it is wrapped in RandomnessState2.
                    idDocumentShootingNormalData.moveNext(processManagementUseCase)
                    RandomnessState2(idDocumentShootingNormalData)
                } else {
                    FrontBackDoneState.INSTANCE
                }
                _captureEventLiveData.postValue(Event<FrontBackDoneBase>(state))
            } catch (e: Throwable) {
                Timber.e(e)
                // Loading is cleared only on failure. On success it stays true while the next
                // state takes over.
                _loadingLiveData.postValue(false)
                _submitResultLiveData.postValue(Result.failure(e))
            }
        }
    }
}
