/*
 * Holds the menu's app type and current shooting data and runs the cancel-verification flow in
 * viewModelScope. cancelSubmission sets isSubmitting to true, cancels the stored submission if
 * there is one, clears the process state and publishes the outcome through result. It resets
 * isSubmitting on every path.
 */
package io.nordario.app.verification.common.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.ViewIds
import kotlinx.coroutines.launch

internal class NordarioMenuProviderViewModel(
    private val processManagementUseCase: ProcessManagementUseCase,
    private val identificationSubmissionsUseCase: IdentificationSubmissionsUseCase,
    val appType: AppType,
) : ViewModel() {
    companion object {
        /**
         * A null id matches none of these destinations, so it yields false.
         */
        fun isShootingNormalFragment(destinationId: Int?): Boolean =
            destinationId == ViewIds.shootingNormalCameraFrontBackFragment ||
                destinationId == ViewIds.shootingNormalCameraSelfieFragment ||
                destinationId == ViewIds.shootingNormalCameraSelfieSmilingFragment ||
                destinationId == ViewIds.shootingNormalCameraPassportFragment ||
                destinationId == ViewIds.shootingNormalCameraMyNumberFragment ||
                destinationId == ViewIds.shootingNormalHelpDialogFragment

        /**
         * Widens the normal shooting destinations with the fallback camera and fallback help
         * destinations.
         */
        fun isShootingFragment(destinationId: Int?): Boolean =
            isShootingNormalFragment(destinationId) ||
                destinationId == ViewIds.shootingFallBackCameraFragment ||
                destinationId == ViewIds.shootingFallbackHelpDialogFragment

    }
    private val _isSubmitting = MutableLiveData(false)
    val isSubmitting = _isSubmitting

    private val _result = MutableLiveData<Result<Boolean>>()
    val result = _result
    var shootingData: ShootingData? = null

    fun cancelSubmission() {
        // Setting value directly requires the main thread and makes the progress state change
        // before the coroutine starts.
        _isSubmitting.value = true
        viewModelScope.launch {
            try {
                // Without a submission id no cancel call is made, but the state is still cleared
                // and success is reported.
                processManagementUseCase.submissionId?.let {
                    identificationSubmissionsUseCase.cancel(it)
                }
                processManagementUseCase.clear()
                _result.postValue(Result.success(true))
            } catch (e: Throwable) {
                // Any Throwable from cancel or clear is reported as a failure Result instead of
                // being thrown.
                _result.postValue(Result.failure(e))
            } finally {
                // postValue works from any thread, and because it sits in finally, progress is
                // hidden after both success and failure.
                _isSubmitting.postValue(false)
            }
        }
    }
}
