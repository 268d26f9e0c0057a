/*
 * Handles the tutorial's next-button press. It starts the submit process for the current process
 * ID, fetches tbsRawData into the relayed shootingData, and emits a navigation event that picks
 * the next screen. The three LiveData fields are written inside viewModelScope, which runs on the
 * main thread. Loading brackets the work, and errors and navigation are delivered as one-shot
 * Events. shootingData is lateinit and must be assigned before onNextButtonClicked, or reading it
 * throws.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioTisJpkiUseCase
import io.nordario.app.library.common.livedata.Event
import kotlinx.coroutines.launch

/**
 * 個人番号カード(署名用電子証明書)読み取りのチュートリアル画面のViewModel。
 */
class TutorialTisIndividualCardReadingViewModel(
    private val submitUseCase: SubmitNordarioTisJpkiUseCase,
    private val processUseCase: ProcessManagementUseCase,
) : ViewModel() {

    /** 各画面でリレーしていくデータ */
    lateinit var shootingData: IndividualCardReadingTisShootingData

    private val loading = MutableLiveData<Boolean>() // 状態制御変数。ローディング中タスク有無
    val loadingData: LiveData<Boolean> = loading // 状態制御変数。公開用

    private val error = MutableLiveData<Event<Throwable>>()
    val errorData: LiveData<Event<Throwable>> = error // 状態制御変数。公開用

    private val navigation = MutableLiveData<Event<IndividualCardReadingTisBase>>()
    val navigationData: LiveData<Event<IndividualCardReadingTisBase>> = navigation

    /**
     * 処理を開始し、署名対象データを取得してshootingDataに反映する。
     */
    private suspend fun fetchTbsRawData() {
        // 本人確認プロセスID
        val currentProcessId =
            processUseCase.currentProcess()?.id ?: error("プロセスIDを取得することができませんでした。")
        // The process ID is read again after start instead of being reused, so the fetch uses
        // whichever process is current once start has returned.
        submitUseCase.start(currentProcessId)

        // 本人確認プロセスID
        val moreProcessId =
            processUseCase.currentProcess()?.id ?: error("プロセスIDを取得することができませんでした。")
        val tbsRawData = submitUseCase.fetchTbsRawData(
            processId = moreProcessId,
        )

        // copy keeps the other fields and replaces only tbsRawData, and this new instance is the
        // one the navigation event carries.
        shootingData = shootingData.copy(tbsRawData = tbsRawData)
    }


    fun onNextButtonClicked() {
        viewModelScope.launch {
            try {
                // Loading is raised before any suspending call and cleared before the navigation,
                // while this screen can still hide its progress, and in finally on failure.
                loading.value = true
                fetchTbsRawData()
                // Navigationパターンの実装
                // 署名対象データがある場合は署名内容確認へ、無い場合は署名用PIN入力へ遷移する
                val event: IndividualCardReadingTisBase =
                    if (shootingData.tbsRawData?.value != null) {
                        SigningTextConfirm(shootingData)
                    } else {
                        InputSignerPin(shootingData = shootingData)
                    }
                loading.value = false
                navigation.value = Event(event)
            } catch (e: Throwable) {
                // Any failure, including error() when no process ID is found, is surfaced as an
                // Event, and in that case no navigation is emitted.
                error.value = Event(e)
            } finally {
                // 成功・失敗に関わらず終端
                loading.value = false
            }
        }
    }

}
