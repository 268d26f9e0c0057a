/*
 * Registers the verification flow's view models with Koin, along with two card reader clients they
 * can depend on. Most entries use viewModelOf, where Koin builds the view model from its
 * constructor and resolves each parameter by type. The rest hand construction to a named
 * definition lambda. Declaring the module creates nothing, because each object is built only when
 * requested. The module just has to be loaded into Koin before any screen asks for one of these
 * view models.
 */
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
 * Because the module is internal, only code in this Kotlin module can reference it and load it
 * into Koin. A view model requested before the module is loaded fails to resolve.
 */
internal val verificationViewModelModule = module {
    // Each viewModelOf entry follows its constructor automatically. A new parameter only needs a
    // Koin binding for its type in some loaded module. Without one, resolution fails when a screen
    // first requests the view model, not at startup.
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

    // Like the entries above, Koin builds a new instance each time it is asked. The requesting
    // screen's Android ViewModelStore keeps that instance across configuration changes, so one
    // screen owner keeps one instance.
    viewModelOf(::ShootingFallbackViewModel)
    viewModelOf(::CountNumberOfShootingViewModel)
    viewModelOf(::AllCompleteForSDKViewModel)
    viewModelOf(::MyNumberCameraConfirmFallbackViewModel)
    viewModelOf(::ShootingNormalCameraMyNumberActivityViewModel)
    viewModelOf(::OAuthViewModel)
    viewModelOf(::OAuthResultViewModel)
    // These take their constructor wiring from the *Definition objects of this package.
    viewModel<ReadIndividualCardViaNfcViewModel>(definition = ReadIndividualCardViaNfcViewModelDefinition)

    viewModelOf(::TisIndividualCardSigningTextConfirmViewModel)
    viewModelOf(::TisReadingIndividualCardInputSignerPinViewModel)
    viewModelOf(::ReadIcChipViaNfcViewModel)
    viewModelOf(::ShootingNormalViewModel)
    // Unlike viewModelOf, this entry does not follow constructor changes. The definition lambda
    // receives the Koin scope and lookup parameters and calls the constructor itself, so a
    // constructor change also needs its Definition updated.
    viewModel<ShootingNormalPassportViewModel>(definition = ShootingNormalPassportViewModelDefinition)
    viewModelOf(::ShootingNormalPhotoViewModel)
    viewModelOf(::ShootingNormalFrontBackConfirmViewModel)
    viewModelOf(::ShootingNormalRandomnessViewModel)
    viewModelOf(::ShootingNormalSelfieViewModel)
    viewModel<ShootingNormalHelpDialogViewModel>(definition = ShootingNormalHelpDialogViewModelDefinition)

    viewModelOf(::ShootingFallbackHelpDialogViewModel)
    viewModel<ShootingNormalSelfieSmilingViewModel>(definition = ShootingNormalSelfieSmilingViewModelDefinition)

    // The same rule holds for every definition-based entry from here to CommonErrorViewModel: edit
    // the named Definition together with the view model's constructor.
    viewModel<IndividualCardQrReaderViewModel>(definition = IndividualCardQrReaderViewModelDefinition)
    viewModel<ShootingNormalCameraMyNumberConfirmViewModel>(definition = ShootingNormalCameraMyNumberConfirmViewModelDefinition)
    viewModel<NordarioMenuProviderViewModel>(definition = NordarioMenuProviderViewModelDefinition)
    viewModelOf(::StopVerificationViewModel)
    viewModel<CommonErrorViewModel>(definition = CommonErrorViewModelDefinition)
    // factory builds a new client on every injection, so view models never share one client
    // instance.
    factory<ItrustEkycClient>(definition = ItrustEkycClientDefinition)
    // Any view model constructor here that declares a TisJpkiClient or ItrustEkycClient parameter
    // gets it from these two bindings, each built by its named definition.
    factory<TisJpkiClient>(definition = TisJpkiClientDefinition)
}
