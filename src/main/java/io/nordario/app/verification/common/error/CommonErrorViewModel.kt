/*
 * Holds one ErrorMessage and derives every value the error screen binds from it, so callers only
 * set errorMessage and the mapped LiveData values follow. Lock-warning values pass through a
 * second mapping that is null unless the message is an NfcReadingErrorMessage with a lock warning.
 * Separately, fetchIdCardCreateStatus runs the ID card use case in viewModelScope, raising
 * isLoading around the call and posting a Result into idCardCreateStatus.
 */
package io.nordario.app.verification.common.error

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.IDCardCreateStatus
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCase
import io.nordario.app.verification.R.color as ColorIds
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.nfc.NfcReadingErrorMessage
import kotlinx.coroutines.launch
import java.net.URI

class CommonErrorViewModel(
    app: Application,
    private val haveEverCreatedIDCardUseCase: HaveEverCreatedIDCardUseCase,
    private val processManagementUseCase: ProcessManagementUseCase,
    appType: AppType,
) : AndroidViewModel(app) {

    /**
     * 表示するエラー。画面の各値はここから導出される
     */
    val errorMessage: MutableLiveData<ErrorMessage> = MutableLiveData()

    /**
     * [errorMessage]に応じて決定する
     */
    @JvmField internal val icon = errorMessage.map { it.icon }

    /**
     * [errorMessage]に応じて決定する
     */
    @JvmField internal val isExtraTitlePaddingTopRequired =
        errorMessage.map { it.icon == DrawableResourceIds.nordario__ic_alert_grey }

    /**
     * [errorMessage]に応じて決定する
     */
    @JvmField internal val title = errorMessage.map { getApplication<Application>().getString(it.title) }

    /**
     * [errorMessage]に応じて決定する
     */
    @JvmField internal val description = errorMessage.map { getApplication<Application>().getString(it.description) }

    /**
     * [errorMessage]に応じて決定する
     */
    @JvmField internal val pinLockHelpButtonVisibility = errorMessage.map {
        // The help button shows only for a locked IC error during a NORDARIO_JPKI process; a null
        // current process gives GONE. The process is read only when errorMessage changes.
        if (it.appError is AppError.NfcIcLockedError && processManagementUseCase.currentProcess()?.type == VerificationSubmission.Process.ProcessType.NORDARIO_JPKI) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    val idResetUri: URI = URI.create("https://www.j-lis.go.jp/jpki/idreset/idreset_index.html")

    /**
     * [errorMessage]に応じて決定する
     */
    @JvmField internal val buttonText = errorMessage.map { getApplication<Application>().getString(it.buttonText) }

    /**
     * Null for any other message type, or when lockWarning is null; every lock-warning value below
     * then becomes GONE or null.
     */
    private val data = errorMessage.map {
        (it as? NfcReadingErrorMessage)?.lockWarning
    }

    @JvmField internal val lockWarningVisibility = data.map {
        if (it == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
    @JvmField internal val lockWarningTitle = data.map { it?.let { getApplication<Application>().getString(it.title) } }

    @JvmField internal val lockWarningCountValue = data.map { it?.restCountText(getApplication<Application>()) }

    /**
     * A missing warning maps to 0 and so to red. With restCount 1 the colour is red500; with 3 it
     * is grey800.
     */
    @JvmField internal val lockWarningCountColor = data.map { it?.restCount ?: 0 }.map {
        if (it <= 1) {
            ColorIds.nordario__red500
        } else {
            ColorIds.nordario__grey800
        }
    }

    @JvmField internal val lockWarningDescription =
        data.map { it?.let { getApplication<Application>().getString(it.description) } }

    /**
     * True only for AppType.Sdk.
     */
    internal val isSdk = appType == AppType.Sdk

    internal val result: MutableLiveData<Any?> = MutableLiveData()

    /**
     * The same object as result, not a copy.
     */
    internal val resultLiveData = result

    internal val idCardCreateStatus: MutableLiveData<Result<IDCardCreateStatus>> = MutableLiveData()

    internal val idCardCreateStatusLiveData = idCardCreateStatus

    internal val isLoading = MutableLiveData(false)

    internal val isLoadingLiveData = isLoading

    fun fetchIdCardCreateStatus() {
        viewModelScope.launch {
            // Set with value rather than postValue, which relies on viewModelScope running on the
            // main thread.
            isLoading.value = true
            try {
                val idCardCreateStatus = haveEverCreatedIDCardUseCase.execute()
                // postValue delivers later, so observers can see isLoading turn false before the
                // status arrives.
                this@CommonErrorViewModel.idCardCreateStatus.postValue(Result.success(idCardCreateStatus))
            } catch (e: Throwable) {
                // Any Throwable from the use case becomes a failed Result instead of escaping the
                // coroutine.
                idCardCreateStatus.postValue(Result.failure(e))
            } finally {
                isLoading.value = false
            }
        }
    }
}
