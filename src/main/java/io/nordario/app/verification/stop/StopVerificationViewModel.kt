/*
 * Backs the stop verification screen: the host sets stopVerificationData, and the title,
 * description and button text are resolved from its string resource IDs through the Application
 * context. A button click runs the ID card history check in viewModelScope and reports the outcome
 * through createStatus, resetting the loading flag on both success and failure.
 */
package io.nordario.app.verification.stop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.IDCardCreateStatus
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCase
import kotlinx.coroutines.launch

class StopVerificationViewModel(
    app: Application,
    private val haveEverCreatedIDCardUseCase: HaveEverCreatedIDCardUseCase
) : AndroidViewModel(app) {
    val stopVerificationData = MutableLiveData<StopVerificationData>()

    /**
     * Each mapped value is recomputed when stopVerificationData emits while the mapped LiveData is
     * observed.
     */
    @JvmField val title = stopVerificationData.map {
        getApplication<Application>().getString(it.title)
    }
    @JvmField val description = stopVerificationData.map {
        getApplication<Application>().getString(it.description)
    }
    @JvmField val buttonText = stopVerificationData.map {
        getApplication<Application>().getString(it.buttonText)
    }

    private val mutableCreateStatus = MutableLiveData<Result<IDCardCreateStatus>>()
    val createStatus: MutableLiveData<Result<IDCardCreateStatus>> = mutableCreateStatus

    private val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading

    // Looks up whether an ID card was ever created and publishes the result, clearing the loading flag either way.
    fun onClickGoToHome() {
        viewModelScope.launch {
            try {
                val status = haveEverCreatedIDCardUseCase.execute()
                mutableLoading.postValue(false)
                mutableCreateStatus.postValue(Result.success(status))
            } catch (e: Throwable) {
                mutableLoading.postValue(false)
                mutableCreateStatus.postValue(Result.failure(e))
            }
        }
    }
}
