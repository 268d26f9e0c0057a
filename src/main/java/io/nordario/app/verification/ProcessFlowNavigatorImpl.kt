/*
 * Decides which verification screen comes next and drives the Navigator to it, using the current
 * process, plan flags, selected document type and stored shooting mode from
 * ProcessManagementUseCase. resolveDestination maps that state to a VerificationBase view type by
 * testing conditions in a fixed order, and the first one that matches wins. navigateFlow and its
 * overload wrap the result in a cold Flow that navigates only when collected. Called with no data,
 * the overload moves on through nextProcess and builds shooting data for that process from the
 * stored document type. Other entry points handle document-type selection, the My Number
 * confirmation and completing the submission, which clears stored state depending on the app type.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.choiceShooting
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.domain.model.document.shooting.OAuthShootingData
import io.nordario.app.domain.model.document.type.normal.isFallback
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.app.domain.usecase.nfc.CheckNfcUseCase
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.common.error.toCommonErrorMessage
import io.nordario.app.verification.nfc.toReadingErrorMessage
import io.nordario.app.verification.shooting.normal.selfie.Shutter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements both the screen callback and the flow navigator; appType is read only when
 * completing, where it decides the cleanup and which completion screen is shown.
 */
class ProcessFlowNavigatorImpl(
    private val appType: AppType,
    internal val navigator: Navigator,
    private val processManagementUseCase: ProcessManagementUseCase,
    private val identificationSubmissionsUseCase: IdentificationSubmissionsUseCase,
    private val storeSubmissionInformationUseCase: StoreSubmissionInformationUseCase,
    private val individualNumberDocumentShootingUseCase: IndividualNumberDocumentShootingUseCase,
    private val shootingDataTempUseCase: ShootingDataTempUseCase,
    private val checkNfcUseCase: CheckNfcUseCase,
) : VerificationCallback, ProcessFlowNavigator {

    /**
     * Registers the selected document type for the individual number shooting, then opens the
     * matching camera screen.
     */
    internal suspend fun showConfirmMyNumber(shootingData: ShootingData) {
        // With no current process or no selected document type, it returns without navigating and
        // without showing an error.
        val submissionId = processManagementUseCase.currentProcess()?.id ?: return
        val idDocumentType =
            processManagementUseCase.getSelectedIdDocumentType() ?: return
        try {
            // start is called before submitType. A failure in either call, or in the navigator
            // calls below, shows the dead-end error instead of a camera screen.
            individualNumberDocumentShootingUseCase.start(submissionId)
            individualNumberDocumentShootingUseCase.submitType(submissionId, idDocumentType)
            // Fallback shooting data goes to the fallback confirmation screen; any other data goes
            // to the normal My Number camera.
            if (shootingData.isFallback()) {
                navigator.showMyNumberCameraConfirmFallback(shootingData)
            } else {
                navigator.showShootingNormalCameraMyNumber(shootingData)
            }
        } catch (e: Throwable) {
            navigator.showDeadEndError()
        }
    }

    /**
     * Completes the submission through the use case, then shows the completion screen that fits
     * the app type.
     */
    internal suspend fun showAllCompleteFlow() {
        try {
            // A missing submission id is turned into an exception, so it takes the same cleanup
            // path as a failed completion.
            val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
            val completion = identificationSubmissionsUseCase.complete(submissionId)
            when (appType) {
                // The SDK type keeps the token and process state after success; the other handled
                // type clears both and passes the completion result to its screen.
                AppType.Sdk -> {
                    navigator.showAllCompleteForSDK()
                }

                AppType.Trustdockapp -> {
                    storeSubmissionInformationUseCase.clearToken()
                    processManagementUseCase.clear()
                    navigator.showAllComplete(completion)
                }

                else -> {}
            }
        } catch (e: Exception) {
            // On failure the token and process are cleared for every app type, unlike on success;
            // only Exception is caught here.
            storeSubmissionInformationUseCase.clearToken()
            processManagementUseCase.clear()
            navigator.showDeadEndError()
        }
    }

    /**
     * Maps state to a view without navigating. It reads the passed use case, which every caller
     * here sets to the field. Checks run top to bottom and the first true one wins. For example, a
     * plan with NFC included on a device where checkNfcUseCase.isAvailable() is false gets the NFC
     * error even when the current process is a selfie. A completed process gets the completion
     * view before any plan check is made.
     */
    private fun resolveDestination(
        processManagementUseCase: ProcessManagementUseCase,
        shootingData: ShootingData?,
    ): VerificationBase {
        return when {
            processManagementUseCase.isCompleted -> {
                // The issuance flag is always false here, whatever the process.
                AllCompleteViewType(VerificationSubmissionCompletion(forNordarioIdIssuance = false))
            }

            // Both plan flags tested here and on the next check lead to the same unsupported-plan
            // error.
            processManagementUseCase.isJallelorIncluded -> {
                ErrorViewType(AppError.UnsupportedPlan().toCommonErrorMessage())
            }

            processManagementUseCase.isKinegramIncluded -> {
                ErrorViewType(AppError.UnsupportedPlan().toCommonErrorMessage())
            }

            processManagementUseCase.isNfcIncluded && !checkNfcUseCase.isAvailable() -> {
                // This branch is chosen only when the plan includes NFC and the device check
                // fails; null is passed as the argument to the message mapping.
                ErrorViewType(AppError.NfcUnavailableError().toReadingErrorMessage(null))
            }

            else -> {
                // With no current process, the identity selection screen is shown with no process.
                val currentProcess =
                    processManagementUseCase.currentProcess() ?: return SelectIdentityViewType(
                        null
                    )
                when {
                    currentProcess.isIcChipReading -> {
                        // The option requirement is read for the driver's licence, whatever
                        // document was selected. Only PIN_2 continues to IC reading; any other
                        // value gives the unsupported-plan error.
                        val optionRequirement = processManagementUseCase.optionRequirement(
                            IdDocumentType.DriversLicense,
                        )
                        if (optionRequirement != VerificationSubmission.Process.OptionRequirement.PIN_2) {
                            return ErrorViewType(AppError.UnsupportedPlan().toCommonErrorMessage())
                        }
                        ICReadingViewType(
                            choiceShooting(
                                processType = currentProcess.type,
                                shootingMode = ShootingMode.Other,
                            ) as ICReadingShootingData,
                        )
                    }

                    currentProcess.isNordarioJpki -> {
                        // The two JPKI cases differ only in the state the card reading starts in.
                        IndividualCardReadingViewType(
                            IndividualCardReadingShootingData.factory(
                                initialState = IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO,
                            ),
                        )
                    }

                    currentProcess.isNordarioJpkiWithIndividualNumber -> {
                        IndividualCardReadingViewType(
                            IndividualCardReadingShootingData.factory(
                                initialState = IndividualCardReadingShootingData.State.READ_MY_NUMBER,
                            ),
                        )
                    }

                    currentProcess.isTisJpki -> {
                        IndividualCardReadingTisViewType(
                            IndividualCardReadingTisShootingData(),
                        )
                    }

                    // Residence card reading and OAuth processes both return to identity selection
                    // with the process, so the document is picked there.
                    currentProcess.isResidenceCardReading -> {
                        SelectIdentityViewType(currentProcess)
                    }

                    // Supplemental processes always get tutorial data built for
                    // ShootingMode.Other, and any passed shootingData is ignored.
                    currentProcess.isSupplemental -> {
                        ShootingTutorialViewType(
                            choiceShooting(
                                processType = currentProcess.type,
                                shootingMode = ShootingMode.Other,
                            ),
                        )
                    }

                    currentProcess.isOAuth -> {
                        SelectIdentityViewType(currentProcess)
                    }

                    currentProcess.isIndividualNumber -> {
                        // Only the individual number card leads to confirmation. Its mode comes
                        // from the temporary shooting store, not from currentShootingMode. Any
                        // other selection, or none, returns to identity selection.
                        when (processManagementUseCase.getSelectedIdDocumentType()) {
                            IdDocumentType.IndividualNumberCard -> {
                                ConfirmMyNumberViewType(
                                    choiceShooting(
                                        processType = currentProcess.type,
                                        idDocumentType = processManagementUseCase.getSelectedIdDocumentType(),
                                        shootingMode = shootingDataTempUseCase.get().shootingMode,
                                    ),
                                )
                            }

                            else -> {
                                SelectIdentityViewType(currentProcess)
                            }
                        }
                    }

                    currentProcess.isIdDocumentShooting -> {
                        when {
                            // Passed shooting data goes straight to the tutorial; without it, the
                            // document has to be chosen first.
                            shootingData != null -> {
                                ShootingTutorialViewType(shootingData)
                            }

                            else -> {
                                SelectIdentityViewType(currentProcess)
                            }
                        }
                    }

                    currentProcess.isSelfie -> {
                        // Selfie data is rebuilt from the process type and the mode for the
                        // selected document, so any passed shootingData is ignored.
                        ShootingTutorialViewType(
                            shootingData = choiceShooting(
                                processType = currentProcess.type,
                                shootingMode = processManagementUseCase.currentShootingMode(
                                    processManagementUseCase.getSelectedIdDocumentType(),
                                ),
                            ),
                        )
                    }

                    else -> {
                        // Any other process type follows the same rule as document shooting.
                        when {
                            shootingData != null -> {
                                ShootingTutorialViewType(shootingData)
                            }

                            else -> {
                                SelectIdentityViewType(currentProcess)
                            }
                        }
                    }
                }
            }
        }
    }

    // Runs the navigation for the resolved destination when the flow is collected
    private fun navigateFlowImpl(targetView: VerificationBase): Flow<VerificationBase> = flow {
        // The destination is resolved when navigateFlow is called, but navigation runs only when
        // this flow is collected; navigateFlowImpl(targetView, collector) navigates, then emits.
        navigateFlowImpl(targetView, this)
    }

    /**
     * A screen's step is done. After the [Shutter] of the voice selfie, whose sending completed the
     * submission itself, the completion screen follows without completing it again.
     */
    override fun navigate(viewType: VerificationBase) {
        // Any other view type is ignored and no navigation happens.
        if (viewType is Shutter) navigator.showAllCompleteForSDK()
    }

    /**
     * Passes no shooting data, so document-shooting processes land on identity selection.
     */
    override fun navigateFlow(): Flow<VerificationBase> {
        val targetView = resolveDestination(
            processManagementUseCase = processManagementUseCase,
            shootingData = null,
        )
        return navigateFlowImpl(targetView)
    }

    override fun navigateFlow(shootingData: ShootingData?): Flow<VerificationBase> {
        when {
            // With data supplied, nextProcess is not called, and the data feeds the tutorial
            // branches of resolution.
            shootingData != null -> {
                val targetView = resolveDestination(
                    processManagementUseCase = processManagementUseCase,
                    shootingData = shootingData,
                )
                return navigateFlowImpl(targetView)
            }

            else -> {
                // Null data means a step has finished. The next process is queried now, at call
                // time, while its shooting data and destination are worked out only when the flow
                // is collected.
                val nextProcess = processManagementUseCase.nextProcess()
                // With no next process, resolution works from the current state, where isCompleted
                // can pick the completion view.
                if (nextProcess == null) {
                    val targetView = resolveDestination(
                        processManagementUseCase = processManagementUseCase,
                        shootingData = null,
                    )
                    return navigateFlowImpl(targetView)
                } else return flow {
                    val idDocumentType = processManagementUseCase.getSelectedIdDocumentType()
                    // Shooting data is built for the next process's type from the stored document
                    // type and its shooting mode, then passed into resolution; both run when the flow
                    // is collected, so their errors reach the collector's catch. A stored type the
                    // next process has no shooting for (the bank of a federation) gives no data, and
                    // the document is chosen anew.
                    val autoChangeShootingData = try { choiceShooting(
                        processType = nextProcess.type,
                        idDocumentType = idDocumentType,
                        shootingMode = processManagementUseCase.currentShootingMode(
                            selectedIdDocumentType = idDocumentType,
                        ),
                    ) } catch (e: AppError.IllegalState) { null }
                    // A null from the catch above sends document-shooting processes to identity
                    // selection.
                    val targetView = resolveDestination(
                        processManagementUseCase = processManagementUseCase,
                        shootingData = autoChangeShootingData,
                    )
                    navigateFlowImpl(targetView, this)
                }
            }
        }
    }

    /**
     * After the driver's licence PIN was verified on the IC chip, the flow goes on to the next
     * process.
     */
    fun validateCredentialFromIcChipAfterVerifiedPin(shootingData: ShootingData?): Flow<VerificationBase> =
        navigateFlow(shootingData)

    /**
     * 選択した種別の情報を渡す
     */
    override fun onIdDocumentTypeSelected(idDocumentType: IdDocumentType) {
        Timber.i("選択した身分証: $idDocumentType")
        // The selection is stored before the current-process check, so it is kept even when the
        // method returns early below.
        processManagementUseCase.setSelectedIdDocumentType(idDocumentType)
        // The shooting mode is looked up for the newly stored type before shooting data is built
        // from it.
        val shootingMode = processManagementUseCase.currentShootingMode(idDocumentType)
        // 動作の選択
        val currentProcess = processManagementUseCase.currentProcess() ?: return
        // 選択された種別から生成される ShootingData
        val shootingData = choiceShooting(
            processType = currentProcess.type,
            idDocumentType = idDocumentType,
            shootingMode = shootingMode,
        )
        // Only CardData and OAuth data lead to navigation; any other ShootingData falls through
        // with no action.
        when (shootingData) {
            is CardData<*> -> {
                when (shootingData.idDocumentType) {
                    // Card data without a document type shows no screen.
                    null -> {}
                    // This exception is thrown to whoever called the callback.
                    IdDocumentType.MufgOAuth -> throw AppError.IllegalState(AppErrorDetail("CardData かつ IdDocumentType.MufgOAuth はありえない"))
                    else -> navigator.showShootingTutorial(shootingData = shootingData)
                }
            }

            is OAuthShootingData -> {
                // OAuth data opens the browser instead of a shooting tutorial.
                navigator.showOAuthBrowser(shootingData)
            }

            // Residence card data (ResistanceCardReaderData and its Normal form) is CardData and
            // takes the first branch; the domain has no supplement document types to route here.
        }
    }
}
