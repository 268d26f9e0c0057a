package io.nordario.app.verification.application.di

import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.component.nfc.jpki.TisJpkiClient
import io.nordario.app.verification.allcomplete.AllCompleteForSDKViewModel
import io.nordario.app.verification.common.error.CommonErrorViewModel
import io.nordario.app.verification.common.menu.NordarioMenuProviderViewModel
import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel
import io.nordario.app.verification.nfc.individualcard.IndividualCardQrReaderViewModel
import io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmViewModel
import io.nordario.app.verification.nfc.individualcard.ReadIndividualCardViaNfcViewModel
import io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel
import io.nordario.app.verification.nfc.individualcard.tis.TisIndividualCardSigningTextConfirmViewModel
import io.nordario.app.verification.nfc.individualcard.tis.TisReadingIndividualCardInputSignerPinViewModel
import io.nordario.app.verification.nfc.residencecard.ReadResidenceCardViaNfcViewModel
import io.nordario.app.verification.nfc.residencecard.ReadingResidenceCardInputIdViewModel
import io.nordario.app.verification.oauth.OAuthResultViewModel
import io.nordario.app.verification.oauth.OAuthViewModel
import io.nordario.app.verification.selectidentity.SelectIdentityViewModel
import io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingViewModel
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel
import io.nordario.app.verification.shooting.fallback.help.ShootingFallbackHelpDialogViewModel
import io.nordario.app.verification.shooting.fallback.mynumber.MyNumberCameraConfirmFallbackViewModel
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalFrontBackConfirmViewModel
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalViewModel
import io.nordario.app.verification.shooting.normal.frontback.passport.ShootingNormalPassportViewModel
import io.nordario.app.verification.shooting.normal.help.ShootingNormalHelpDialogViewModel
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberActivityViewModel
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberConfirmViewModel
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalSelfieViewModel
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalSelfieSmilingViewModel
import io.nordario.app.verification.stop.StopVerificationViewModel
import io.nordario.app.verification.tutorial.TutorialViewModel
import io.nordario.app.verification.tutorial.iccihpreading.TutorialIcChipReadingViewModel
import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingViewModel
import io.nordario.app.verification.tutorial.individualcardreading.tis.TutorialTisIndividualCardReadingViewModel
import io.nordario.app.verification.tutorial.residencecardreading.TutorialResidenceCardReadingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Koin resolves these definitions lazily, when a screen first asks for its view model. Their order
 * here does not matter. A dependency missing from the loaded modules fails only at that first
 * request, not at startup or compile time.
 */
internal val verificationViewModelModule = module {
    // viewModelOf resolves every constructor parameter by its type with get(). Adding a
    // constructor parameter needs a matching definition in some loaded module.
    viewModelOf(::SelectIdentityViewModel)
    viewModelOf(::TutorialViewModel)
    viewModelOf(::TutorialIndividualCardReadingViewModel)
    viewModelOf(::TutorialTisIndividualCardReadingViewModel)
    viewModelOf(::IndividualCardSigningTextConfirmViewModel)
    viewModelOf(::ReadingIndividualCardInputSignerPinViewModel)
    viewModelOf(::TutorialIcChipReadingViewModel)
    viewModelOf(::TutorialResidenceCardReadingViewModel)
    viewModelOf(::ReadResidenceCardViaNfcViewModel)
    viewModelOf(::ReadingResidenceCardInputIdViewModel)

    viewModelOf(::ShootingFallbackViewModel)
    viewModelOf(::CountNumberOfShootingViewModel)
    viewModelOf(::AllCompleteForSDKViewModel)
    viewModelOf(::MyNumberCameraConfirmFallbackViewModel)
    viewModelOf(::ShootingNormalCameraMyNumberActivityViewModel)
    viewModelOf(::OAuthViewModel)
    viewModelOf(::OAuthResultViewModel)
    // Arguments are passed by name, so reordering the constructor is harmless. Any constructor
    // parameter not named here must have a default value, or this block stops compiling.
    viewModel {
        ReadIndividualCardViaNfcViewModel(
            nordarioActivityScopeRepository = get(),
            stageRepository = get(),
            verificationSDKLogRepository = get(),
            getVerificationSDKLogUseCase = get(),
            getEvent = get(),
            doubleCheck = get()
        )
    }

    viewModelOf(::TisIndividualCardSigningTextConfirmViewModel)
    viewModelOf(::TisReadingIndividualCardInputSignerPinViewModel)
    viewModelOf(::ReadIcChipViaNfcViewModel)
    viewModelOf(::ShootingNormalViewModel)
    // Each parameter is resolved by its declared type. Its default value is never used, since
    // every argument here is named and filled from the container.
    viewModel<ShootingNormalPassportViewModel> {
        ShootingNormalPassportViewModel(
            getVerificationSDKLogUseCase = get(),
            setVerificationSdkLogUseCase = get(),
            shootingNormalConfirm = get(),
            mediaConfig = get()
        )
    }
    viewModelOf(::ShootingNormalPhotoViewModel)
    viewModelOf(::ShootingNormalFrontBackConfirmViewModel)
    viewModelOf(::ShootingNormalRandomnessViewModel)
    viewModelOf(::ShootingNormalSelfieViewModel)
    viewModel<ShootingNormalHelpDialogViewModel> {
        // Only these two parameters come from the container. Any other constructor parameter keeps
        // its default value.
        ShootingNormalHelpDialogViewModel( getVerificationSDKLogUseCase = get(), setVerificationSdkLogUseCase = get())
    }

    viewModelOf(::ShootingFallbackHelpDialogViewModel)
    viewModel<ShootingNormalSelfieSmilingViewModel> {
        ShootingNormalSelfieSmilingViewModel(
            setVerificationSdkLogUseCase = get(),
            doubleCheck = get()
        )
    }

    viewModel<IndividualCardQrReaderViewModel> {
        IndividualCardQrReaderViewModel(
            nordarioActivityScopeRepository = get(),
            verificationSDKLogRepository = get(),
            getVerificationSDKLogUseCase = get(),
            doubleCheck = get()
        )
    }
    viewModel<ShootingNormalCameraMyNumberConfirmViewModel> {
        ShootingNormalCameraMyNumberConfirmViewModel(
            getVerificationSDKLogUseCase = get(),
            setVerificationSdkLogUseCase = get(),
            acceptanceStartUseCase = get(),
            acceptanceFinishUseCase = get(),
            contextHolder = get(),
            stageRepository = get(),
            getEvent = get(),
            handleOAuthError = get()
        )
    }
    viewModel<NordarioMenuProviderViewModel> {
        NordarioMenuProviderViewModel(
            verificationStageRepository = get(),
            getEvent = get(),
        )
    }
    viewModelOf(::StopVerificationViewModel)
    viewModel<CommonErrorViewModel> {
        CommonErrorViewModel(
            resetApplicationScopeUseCase = get(),
            getEvent = get())
    }
    // factory builds a new client on every injection, so view models never share one client
    // instance. The single get() is resolved from the constructor parameter's type.
    factory { ItrustEkycClient(get()) }
    // Each get() is resolved from the type of the parameter in its position. If both parameters
    // had the same type, both would receive an instance from the same definition.
    factory { TisJpkiClient(get(), get()) }
}
