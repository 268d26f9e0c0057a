/*
 * Backs the help dialog. cancelSubmission cancels the current identification submission and
 * reports the outcome through two LiveData streams. loading turns true when the coroutine starts
 * and false on either outcome, and result receives success(true) or a failure carrying the thrown
 * error. visibility is View.VISIBLE only when appType is AppType.Trustdockapp.
 */
package io.nordario.app.verification.shooting.normal.help

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import kotlinx.coroutines.launch

class ShootingNormalHelpDialogViewModel(
    internal val processManagement: ProcessManagementUseCase,
    private val identificationSubmissions: IdentificationSubmissionsUseCase,
    appType: AppType
) : ViewModel() {
    private val mutableResult = MutableLiveData<Result<Boolean>>()
    val result: LiveData<Result<Boolean>> = mutableResult
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    val isNordarioApp = appType == AppType.Trustdockapp
    val visibility = if (isNordarioApp) View.VISIBLE else View.GONE
    var shootingData: ShootingData? = null

    fun cancelSubmission() {
        viewModelScope.launch {
            try {
                mutableLoading.value = true
                // A null submissionId throws IllegalStateException, which the catch below turns
                // into a failure result, so cancel is only called with an id.
                val submissionId = processManagement.submissionId ?: throw IllegalStateException()
                identificationSubmissions.cancel(submissionId)
                // loading is cleared before the result is posted on both paths, so observers never
                // see a result while loading is still true.
                mutableLoading.postValue(false)
                mutableResult.postValue(Result.success(true))
            } catch (error: Throwable) {
                mutableLoading.postValue(false)
                mutableResult.postValue(Result.failure(error))
            }
        }
    }
}
