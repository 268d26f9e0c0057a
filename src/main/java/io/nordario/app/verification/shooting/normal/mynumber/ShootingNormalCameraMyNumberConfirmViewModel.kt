/*
 * Handles the confirm action: it re-registers, in parallel, every data hash whose earlier
 * registration failed, then completes the submission and reports the outcome through
 * submitResultState. idDocumentShootingNormalData must be assigned before onClickConfirmButton
 * runs; an unset value throws inside the try and is reported as a failure. Any error becomes a
 * failed Result and resets submitting to false.
 */
package io.nordario.app.verification.shooting.normal.mynumber

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ShootingNormalCameraMyNumberConfirmViewModel(
    app:                        Application,
    val processManagementUseCase:  ProcessManagementUseCase,
    private val registerDataHashUseCase:  RegisterDataHashUseCase,
    private val shootingFallbackUseCase:  ShootingFallbackUseCase<ShootingImage>,
    val shootingDataTempUseCase:  ShootingDataTempUseCase,
    val shootingImageUseCase:     ShootingImageUseCase
    ): AndroidViewModel(app){

    lateinit var idDocumentShootingNormalData: IdDocumentShootingNormalData
    /**
     * This class never sets the flag to true; it only clears it after a failure.
     */
    val submitting = MutableLiveData(false)
    val submittingState: LiveData<Boolean> = submitting
    private val submitResult = MutableLiveData<Result<Unit>>()
    val submitResultState: LiveData<Result<Unit>> = submitResult
    fun onClickConfirmButton(processId: String, images: ShootingImage?){
        viewModelScope.launch {
            try {
                // Re-register the hashes of all files whose hash registration failed, in parallel
                coroutineScope {
                    // A null submissionId makes let skip and the elvis throw, while an empty error
                    // map starts no jobs and awaitAll returns at once.
                    processManagementUseCase.submissionId?.let {submission ->
                        idDocumentShootingNormalData.hashRegistrationError.values.toList().map {
                            // Inside coroutineScope, one failing job cancels the others and its
                            // error reaches the catch below.
                            async { registerDataHashUseCase.execute(submission, it) }
                        }.awaitAll()
                    }?: throw AppError.IllegalState(AppErrorDetail("can not get submissionId"))
                }
                // Runs only after every re-registration has returned.
                // A missing image fails like any other error.
                shootingFallbackUseCase.completeSubmitting(processId, requireNotNull(images))
                // postValue hands the result to observers later on the main thread, and only the
                // last value posted before that dispatch is delivered.
                submitResult.postValue(Result.success(Unit))
            } catch (error: Throwable) {
                submitResult.postValue(Result.failure(error))
                // On success the flag keeps whatever value it already had.
                submitting.postValue(false)
            }
        }
    }
}
