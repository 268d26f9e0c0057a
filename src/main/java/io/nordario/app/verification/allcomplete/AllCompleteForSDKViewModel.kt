/*
 * Runs the all-complete screen's load in viewModelScope and exposes two streams: loading, which is
 * true while the work runs, and result, which carries the fetched Agreement or the caught failure.
 * Only onLoad writes to them; storeSubmissionInformationUseCase and processManagementUseCase are
 * held but not called here.
 */
package io.nordario.app.verification.allcomplete

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.usecase.FetchSubmissionInformationForSDKUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import kotlinx.coroutines.launch

internal class AllCompleteForSDKViewModel(
    app: Application,
    val storeSubmissionInformationUseCase: StoreSubmissionInformationUseCase,
    val fetchSubmissionInformationForSDKUseCase: FetchSubmissionInformationForSDKUseCase,
    val processManagementUseCase: ProcessManagementUseCase,
    val shootingImageUseCase: ShootingImageUseCase
) : AndroidViewModel(app) {
    private val mutableLoading = MutableLiveData(false)
    internal val loading : LiveData<Boolean> = mutableLoading

    private val mutableResult = MutableLiveData<Result<Agreement>>()
    /**
     * distinctUntilChanged drops a result equal to the previous one, so a repeat load with an
     * equal outcome does not notify observers again.
     */
    internal val result : LiveData<Result<Agreement>> = mutableResult.distinctUntilChanged()

    // Clears the captured images, then fetches the submission information.
    fun onLoad() {
        viewModelScope.launch {
            mutableLoading.value = true
            // An exception from either call, including deleteAll, goes to onFailure, so loading is
            // reset on both paths.
            kotlin.runCatching {
                shootingImageUseCase.deleteAll()
                val agreement = fetchSubmissionInformationForSDKUseCase.execute()
                // Loading is cleared before the result is set, so observers see loading end before
                // the outcome arrives.
                mutableLoading.value = false
                mutableResult.value = Result.success(agreement)
            }.onFailure { t ->
                mutableLoading.value = false
                mutableResult.value = Result.failure(t)
            }
        }
    }
}
