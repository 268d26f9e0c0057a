/*
 * Handles the tutorial's next-button step. It starts the JPKI submission for the current process,
 * fetches the raw to-be-signed data into shootingData, and then publishes a navigation event
 * chosen from the data's state. Loading, error and navigation are exposed as LiveData, with errors
 * and navigation wrapped in Event. shootingData must be assigned before the button is handled.
 */
package io.nordario.app.verification.tutorial.individualcardreading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioJpkiUseCase
import io.nordario.app.library.common.livedata.Event
import kotlinx.coroutines.launch

class TutorialIndividualCardReadingViewModel(
    private val submitNordarioJpkiUseCase: SubmitNordarioJpkiUseCase,
    private val processManagementUseCase: ProcessManagementUseCase
) : ViewModel() {

    /**
     * Reading this before the owner assigns it throws UninitializedPropertyAccessException.
     * fetchTbsRawData replaces it with a copy that carries the fetched tbsRawData.
     */
    lateinit var shootingData: IndividualCardReadingShootingData

    private val _loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loadingState

    private val _errorEvent = MutableLiveData<Event<Throwable>>()
    val error: LiveData<Event<Throwable>> = _errorEvent

    private val _navigationEvent = MutableLiveData<Event<Any>>()
    val navigation: LiveData<Event<Any>> = _navigationEvent

    /**
     * Throws IllegalStateException when there is no current process or its id is null.
     * onNextButtonClicked catches that and reports it as an error event.
     */
    private suspend fun fetchTbsRawData() {
        val processId = processManagementUseCase.currentProcess()?.id
            ?: error("\u30d7\u30ed\u30bb\u30b9ID\u3092\u53d6\u5f97\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002")
        submitNordarioJpkiUseCase.start(processId)

        val id = processManagementUseCase.currentProcess()?.id
            ?: error("\u30d7\u30ed\u30bb\u30b9ID\u3092\u53d6\u5f97\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002")
        val tbsRawData = submitNordarioJpkiUseCase.fetchTbsRawData(id)
        shootingData = shootingData.copy(tbsRawData = tbsRawData)
    }

    fun onNextButtonClicked() {
        viewModelScope.launch {
            try {
                // Loading stays true across the fetch and is cleared before the navigation, while
                // this screen can still hide its progress. The finally block clears it on failure too.
                _loadingState.value = true

                fetchTbsRawData()

                _loadingState.value = false
                navigateForState()
            } catch (e: Throwable) {
                _errorEvent.value = Event(e)
            } finally {
                _loadingState.value = false
            }
        }
    }

    /**
     * For example, SIGN_AND_GET_BASIC_INFO with a non-null tbsRawData.value goes to
     * SigningTextConfirm. A null wrapper or null value goes to InputSignerPin instead.
     */
    private fun navigateForState() {
        when (shootingData.state) {
            IndividualCardReadingShootingData.State.READ_MY_NUMBER -> {
                _navigationEvent.value = Event(
                    DefaultIndividualCardReading.INSTANCE
                )
            }
            IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO -> {
                if (shootingData.tbsRawData?.value != null) {
                    _navigationEvent.value = Event(SigningTextConfirm(shootingData))
                } else {
                    _navigationEvent.value = Event(InputSignerPin(shootingData))
                }
            }
            // This throws IllegalStateException, which the launch block in onNextButtonClicked
            // catches and reports as an error event.
            IndividualCardReadingShootingData.State.FINISHED -> error("\u3053\u3053\u306b\u306f\u3053\u306a\u3044\u306f\u305a")
        }
    }
}
