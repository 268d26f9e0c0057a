/*
 * Drives the OAuth browser step. onLoadMainPage sets the page title, starts OAuth for the current
 * process and emits the URL to open. browserOpenState tracks whether the browser is open, and once
 * the browser is dismissed, the OAuth result is fetched and published as a completion flag.
 * shootingData must be set and a current process must exist, or AppError.IllegalState is thrown.
 * All outputs are Event-wrapped and posted, so observers receive them on the main thread rather
 * than at once.
 */
package io.nordario.app.verification.oauth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.OAuthResultValue
import io.nordario.app.domain.model.document.shooting.OAuthShootingData
import io.nordario.app.domain.usecase.OAuthUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.verification.R.string as StringResources

internal class OAuthViewModel(
    app: Application,
    internal val processManagementUseCase: ProcessManagementUseCase,
    private val oAuthUseCase: OAuthUseCase,
) : AndroidViewModel(app) {
    var shootingData: OAuthShootingData? = null
    val browserOpenState = MutableLiveData<Event<Boolean>>()
    fun openBrowser() {
        // Does nothing when the latest value is already an open event.
        if (browserOpenState.value?.content == true) return
        browserOpenState.postValue(Event(true))
    }

    private val _resultCompletedData = MutableLiveData<Event<Boolean>>()
    val resultCompletedData = _resultCompletedData
    val pageTitle = MutableLiveData<CommonUIResource>()
    /**
     * Turns each page title resource into its localized activity title string.
     */
    val activityTitle = pageTitle.map { getApplication<Application>().getString(it.activityTitle)  }
    private val _openUrlEventData = MutableLiveData<Event<String>>()
    val openUrlEventData = _openUrlEventData

    suspend fun onLoadMainPage() {
        pageTitle.postValue(CommonUIResource(StringResources.nordario__bankConnecting_pageTitle))
        val idDocumentType = shootingData?.idDocumentType ?: throw AppError.IllegalState()
        val processId = processManagementUseCase.currentProcess()?.id ?: throw AppError.IllegalState()
        oAuthUseCase.start(processId)
        val urlString = oAuthUseCase.createUrl(processId, idDocumentType)
        _openUrlEventData.postValue(Event(urlString.url))
    }

    suspend fun onDismissedBrowser() {
        // Nothing to do when the browser is already known to be closed
        if (browserOpenState.value?.content == false) return
        browserOpenState.postValue(Event(false))
        val currentProcess = processManagementUseCase.currentProcess()?.id ?: throw AppError.IllegalState()
        val isCompleted = fetchResultIsCompleted(currentProcess)
        _resultCompletedData.postValue(Event(isCompleted))
    }

    /**
     * True only when fetchResult returns SUCCEEDED; any other value counts as not completed.
     */
    suspend fun fetchResultIsCompleted(processId: String) =
        oAuthUseCase.fetchResult(processId).value == OAuthResultValue.SUCCEEDED
}
