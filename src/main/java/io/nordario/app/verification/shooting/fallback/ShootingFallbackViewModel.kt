/*
 * Runs the fallback shooting screen of a verification flow: it stores the image the user picks
 * into the current card data, then posts navigation events for another capture, confirmation, IC
 * chip reading or completion. setShootingData must be called before any other method, and
 * shootingFallbackUseCase must be assigned before completion, because both are lateinit. On
 * confirm, a data hash is registered for each of the page's images in parallel, and only then does
 * the flow advance, hand off or submit. Progress, errors, button state and view visibilities are
 * exposed as LiveData for the screen to observe.
 */
package io.nordario.app.verification.shooting.fallback

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.net.toFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.ShootingDataWrapper
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.DetectPage
import io.nordario.app.domain.model.document.MultiImagesConfirmationCardData
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.shooting.CountNumberShootingData
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.domain.model.document.type.HealthInsuranceCardPage
import io.nordario.app.domain.model.document.type.PassportReaderPage
import io.nordario.app.domain.model.document.type.SelfieCardPage
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.library.common.extension.dp
import io.nordario.app.library.common.extension.rotate
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShootingFallbackViewModel(
    app: Application,
    val processManagementUseCase: ProcessManagementUseCase,
    val registerDataHashUseCase: RegisterDataHashUseCase,
    val shootingDataTempUseCase: ShootingDataTempUseCase,
    val shootingImageUseCase: ShootingImageUseCase,
) : AndroidViewModel(app) {
    /**
     * Replaces the data that getCurrentCardData casts, so it must run before any method reading
     * the current card; until then those methods throw UninitializedPropertyAccessException.
     */
    fun setShootingData(shootingData: ShootingData) {
        shootingLiveData = shootingData
        // Consume a pending navigation event so it is not delivered again
        navigationEvents.value?.getContentIfNotHandled()
    }

    /**
     * Only completeSubmission reads this; if it is unassigned, the resulting exception is caught
     * in onClickConfirmButton and posted as a failure.
     */
    lateinit var shootingFallbackUseCase: ShootingFallbackUseCase<ShootingImage>
    lateinit var shootingLiveData: ShootingData
    var isConfirmInProgress = false
    /**
     * Makes getCurrentBitmap copy the temporarily saved fallback image into the card data at most
     * once for this view model; nothing shown resets it.
     */
    private var isFallbackDataSaved = false
    /**
     * Starts false, and the confirm flow sets it back to false on each path that ends in
     * navigation to another page or in an error.
     */
    internal val progressState = MutableLiveData(false)
    val progressLiveData: LiveData<Boolean>
        get() = progressState

    /** Hides the progress from any coroutine; the LiveData is set on the main thread. */
    suspend fun hideProgress() = withContext(Dispatchers.Main) { progressState.value = false }

    /**
     * Carries success after a completed submission and failure for any exception caught here;
     * postValue lets it be set from a background coroutine.
     */
    internal val errorState = MutableLiveData<Result<Unit>>()
    val errorLiveData: LiveData<Result<Unit>>
        get() = errorState

    /** Posts a failed result; ViewModelExceptionHandler (Java) cannot build a kotlin.Result. */
    fun postError(exception: Throwable) = errorState.postValue(Result.failure(exception))

    /**
     * Passed to the launch in onClickConfirmButton, so failures thrown outside that coroutine's
     * try block reach this handler.
     */
    private val exceptionHandler =
        ViewModelExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * These hold View.VISIBLE or View.GONE constants; updateViewVisibility sets the other-card,
     * health-insurance and selfie values.
     */
    val cameraPreviewVisibility = MutableLiveData<Int>()
    val titleVisibility = MutableLiveData<Int>()
    val descriptionVisibility = MutableLiveData<Int>()
    val otherCardVisibility = MutableLiveData<Int>()
    val healthInsuranceVisibility = MutableLiveData<Int>()
    val selfieCardVisibility = MutableLiveData<Int>()
    val guideVisibility = MutableLiveData<Int>()
    val imageListVisibility = MutableLiveData<Int>()
    /**
     * Pixel offsets, both starting at zero until updateViewVisibility runs.
     */
    val detectPaddingTop = MutableLiveData(0)
    val contentMarginTop = MutableLiveData(0)
    /**
     * True while no progress is shown, so the shooting button is disabled whenever progressState
     * is true.
     */
    val isShootingButtonEnabled = progressLiveData.map { !it }

    /**
     * Each destination is wrapped in an Event so that observers consume it once through
     * getContentIfNotHandled.
     */
    private val navigationEvents =
        MutableLiveData<Event<ShootingFallbackBase>>()
    val navigationEventsState: LiveData<Event<ShootingFallbackBase>>
        get() = navigationEvents

    internal val buttonTextResId: MutableLiveData<Int> = MutableLiveData(R.string.nordario__common_button_continue)
    val buttonTextResState: LiveData<Int>
        get() = buttonTextResId

    /**
     * Hashes are registered for the current page's images before any page move, because
     * getCurrentCardData is read again afterwards and the move changes which page is current.
     */
    fun onClickConfirmButton() {
        viewModelScope.launch(exceptionHandler) {
            try {

                // First: Register data hashes
                registerDataHashes(this@ShootingFallbackViewModel)

                // Second: Check if there's another page to capture
                val data = shootingLiveData
                // CountNumberShootingData is excluded because onImageUriSelected already advanced
                // it when the image was picked; for other data a non-null next page means another
                // capture is needed.
                if (data !is CountNumberShootingData && getCurrentCardData()?.next(processManagementUseCase) != null) {
                    // Move to next page
                    getCurrentCardData()?.moveNext(processManagementUseCase)
                    // The same shootingLiveData object is sent, now positioned on the next page,
                    // so the camera screen continues with it.
                    navigationEvents.postValue(Event(FallbackCameraAction(shootingLiveData)))
                    // LiveData.value may only be set on the main thread, so the coroutine switches
                    // there before hiding progress.
                    withContext(Dispatchers.Main) {
                        progressState.value = false
                    }
                    return@launch
                }

                // Third: Check if this is ResidenceCardIcChipReading process
                val shouldStartIcChipReading = when (processManagementUseCase.currentProcess()?.type) {
                    VerificationSubmission.Process.ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> true
                    else -> false
                }

                if (shouldStartIcChipReading) {
                    // Move to ResidenceCardIcChipReading page
                    val cardData = getCurrentCardData() ?: return@launch
                    // The chip reading step receives the current card data, so the captured images
                    // travel with it.
                    val chipReadingData = ResidenceCardIcChipReadingShootingData(cardData = cardData)
                    navigationEvents.postValue(Event(ResidenceCardIcChipReadingAction(chipReadingData)))
                    withContext(Dispatchers.Main) {
                        progressState.value = false
                    }
                } else {
                    // Último: completar envío y salir
                    completeSubmission(this@ShootingFallbackViewModel)
                    errorState.postValue(Result.success(Unit))
                    navigationEvents.postValue(Event<ShootingFallbackBase>(ShootingFallbackDefault.INSTANCE))
                }

            } catch (e: Throwable) {
                // Any failure in the three steps is logged, posted as an error result and ends
                // with progress hidden.
                Timber.e(e)
                errorState.postValue(Result.failure(e))
                withContext(Dispatchers.Main) {
                    progressState.value = false
                }
            }
        }
    }

    /**
     * Submits the image chosen by the card data under the current process id; each missing value
     * ends the call quietly instead of throwing.
     */
    private suspend fun completeSubmission(viewModel: ShootingFallbackViewModel) {
        val submitId = viewModel.processManagementUseCase.currentProcess()?.id ?: return
        val cardData = viewModel.getCurrentCardData() ?: return
        val chosenImage = cardData.choiceImage(viewModel.processManagementUseCase) ?: return
        viewModel.shootingFallbackUseCase.completeSubmitting(submitId, chosenImage)
    }

    /**
     * A missing submission id throws AppError.IllegalState, which onClickConfirmButton catches and
     * posts as an error.
     */
    private suspend fun registerDataHashes(viewModel: ShootingFallbackViewModel) {
        val submissionId = viewModel.processManagementUseCase.submissionId ?: throw AppError.IllegalState(
            AppErrorDetail("can not get submissionId")
        )

        val cardData = viewModel.getCurrentCardData() ?: return
        // Multi-image confirmation cards hash every confirmation image; other cards hash only the
        // current image, and no current image means nothing is registered.
        val imageList =
            when (cardData) {
                is MultiImagesConfirmationCardData -> cardData.currentConfirmationImagesList
                else -> (cardData.currentImage ?: return).let {
                    listOf(element = it)
                }
            }
        // Each image gets its own async call, so three images run three concurrent executes; if
        // one fails, coroutineScope cancels the others and rethrows.
        coroutineScope {
            imageList.map {
                async {
                    viewModel.registerDataHashUseCase.execute(
                        submissionId,
                        it
                    )
                }
            }.awaitAll()
        }
    }

    /**
     * Loads each image file by name and rotates it using that file, keeping the list order;
     * missing card data or file list gives an empty list.
     */
    suspend fun getBitmapList(): List<Bitmap> {
        val cardData = getCurrentCardData() ?: return emptyList()
        val imageFileList = cardData.imageFileList ?: return emptyList()
        val bitmapList: MutableList<Bitmap> = mutableListOf()
        imageFileList.forEach { file ->
            val bitmap = shootingImageUseCase.loadBitmap(file.name)
            bitmap.rotate(file).let { bitmapList.add(it) }
        }
        return bitmapList
    }
    /**
     * Count-number data shows the first image file of its list; other data shows the card's
     * current image, after the one-time fallback copy below when the card confirms immediately.
     */
    suspend fun getCurrentBitmap(): Bitmap? {
        val imageFile = when (shootingLiveData) {
            is CountNumberShootingData -> {
                val cardData = getCurrentCardData()
                cardData?.imageFileList?.firstOrNull()
            }
            else -> {
                // 撮影モードがFallbackの場合、一時保存した画像ファイルを一度だけカードデータに設定する
                if (getCurrentCardData()?.isConfirmImmediately(processManagementUseCase) == true) {
                    if (shootingDataTempUseCase.get().shootingMode == ShootingMode.Fallback && !isFallbackDataSaved) {
                        val shootingData = shootingDataTempUseCase.get()
                        getCurrentCardData()?.putImage(shootingData.imageFile)
                        isFallbackDataSaved = true
                    }
                }
                getCurrentCardData()?.currentImage
            }
        } ?: return null
        // The bitmap is loaded by file name only, then rotated with the same file it came from.
        val bitmap = shootingImageUseCase.loadBitmap(imageFile.name)
        return bitmap.rotate(imageFile)
    }

    /**
     * toFile accepts only file-scheme URIs and throws IllegalArgumentException otherwise, which
     * the catch below posts as an error result.
     */
    fun onImageUriSelected(imageUri: Uri) {
        try {
            getCurrentCardData()?.let { data ->
                val imageFile = imageUri.toFile()

                // Save image to temp
                if (getCurrentCardData()?.shouldSaveImageFile(processManagementUseCase) == true) {
                    // Marking the saved data as Fallback is what lets getCurrentBitmap later
                    // recognise and reuse this file.
                    shootingDataTempUseCase.put(
                        ShootingDataWrapper(
                            imageFile,
                            shootingMode = ShootingMode.Fallback
                        )
                    )
                }

                data.putImage(imageFile)
            }

            val data = shootingLiveData

            // Only count-number data advances here: with a next page it moves on and the camera
            // opens again, otherwise the picked image goes to confirmation.
            val hasNextPage =
                if (data is CountNumberShootingData) {
                    val nextPage = getCurrentCardData()?.next(processManagementUseCase)

                    if (nextPage != null) {
                        data.moveNext(processManagementUseCase)
                    }

                    nextPage != null
                } else {
                    false
                }

            val navigationEvent =
                if (hasNextPage) {
                    FallbackCameraAction(shootingLiveData)
                } else {
                    ConfirmAction(shootingLiveData)
                }

            navigationEvents.postValue(Event(navigationEvent))
        } catch (e: Throwable) {
            errorState.postValue(Result.failure(e))
        }
    }

    /**
     * Sets LiveData values directly, so it must be called on the main thread after
     * setShootingData.
     */
    fun updateViewVisibility() {
        // Passport reader pages pull the content up with a negative margin; every other page uses
        // the 32dp margin.
        contentMarginTop.value = getApplication<Application>().resources.getDimensionPixelOffset(
            when (getCurrentCardData()?.cardData) {
                is PassportReaderPage,
                -> R.dimen.nordario__margin_minus64dp
                else -> R.dimen.nordario__margin_32dp
            }
        )
        // Side-detect pages get their top padding here; all others get zero.
        detectPaddingTop.value =
            if (isSideDetectPage()) {
                // サイド検出のカードはここで上にpadding入れる
                getApplication<Application>().resources.getDimensionPixelOffset(
                    R.dimen.nordario__detect_side_padding_top
                )
            } else {
                0.dp
            }
        // Requires randomness: then health insurance pages and the selfie shooting process hide
        // it, so a selfie card page in another process shows both this and the selfie view.
        otherCardVisibility.value = if (processManagementUseCase.isRandomnessRequired) {

            when (getCurrentCardData()?.cardData) {
                is HealthInsuranceCardPage -> View.GONE
                else ->
                    if (processManagementUseCase.processType == VerificationSubmission.Process.ProcessType.NORDARIO_SELFIE_SHOOTING) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        } else {
            View.GONE
        }
        // Shown only when randomness is required and the current page is a health insurance card.
        healthInsuranceVisibility.value = if (processManagementUseCase.isRandomnessRequired) {
            when (getCurrentCardData()?.cardData) {
                is HealthInsuranceCardPage ->
                    View.VISIBLE
                else -> View.GONE
            }
        } else {
            View.GONE
        }
        // Shown only when randomness is required and the current page is a selfie card.
        selfieCardVisibility.value = if (processManagementUseCase.isRandomnessRequired) {
            when (getCurrentCardData()?.cardData) {
                is SelfieCardPage -> View.VISIBLE
                else -> View.GONE
            }
        } else {
            View.GONE
        }
    }

    /**
     * The elvis operator binds tighter than &&, so this is true only for a side detect page that
     * is not a passport reader page.
     */
    fun isSideDetectPage() = (getCurrentCardData()?.cardData as? DetectPage)?.isSide() ?: false && getCurrentPage() !is PassportReaderPage

    /**
     * Returns null when the shooting data is not a CardData, which every caller treats as nothing
     * to do.
     */
    fun getCurrentCardData() = shootingLiveData as? CardData<*>
    fun getCurrentPage() = getCurrentCardData()?.cardData
}
