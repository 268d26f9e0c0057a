/*
 * Runs the cancel request for the fragment and reports it through two LiveData values.
 * cancelSubmission calls cancel and then clear in a coroutine. It always posts false to the
 * cancelling flag first, then a success or failure Result.
 */
package io.nordario.app.verification.shooting.fallback.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import kotlinx.coroutines.launch

class ShootingFallbackHelpDialogViewModel(
    internal val processManagement: ProcessManagementUseCase,
    private val identificationSubmissions: IdentificationSubmissionsUseCase
) : ViewModel() {

    /**
     * This field is internal so the fragment can set it to true directly.
     */
    internal val cancelling: MutableLiveData<Boolean> = MutableLiveData(false)
    val cancellingLiveData: LiveData<Boolean> = cancelling
    private val cancelResult: MutableLiveData<Result<Boolean>> = MutableLiveData()
    val cancelResultLiveData: LiveData<Result<Boolean>> = cancelResult

    fun cancelSubmission(submissionId: String) {
        viewModelScope.launch {
            try {
                // If cancel throws, clear is skipped; if clear throws after a successful cancel, a
                // failure is still reported.
                identificationSubmissions.cancel(submissionId = submissionId)
                processManagement.clear()
                cancelling.postValue(false)
                cancelResult.postValue(Result.success(true))
            } catch (throwable: Throwable) {
                cancelling.postValue(false)
                cancelResult.postValue(Result.failure(throwable))
            }
        }
    }

}
