/*
 * Declares the Koin module that binds each domain use case interface to its implementation as a
 * single instance. Koin builds each instance on first request, filling every get() with a
 * definition found by the parameter's type in the loaded modules, and then returns that same
 * object on later requests. The module makes only two kinds of choice: the submission
 * implementation is picked by build flavour, and five fallback implementations of one interface
 * are told apart by named qualifiers.
 */
package io.nordario.app.domain.application.di

import io.nordario.app.domain.BuildConfig
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.usecase.CheckApplicationUpdateUseCase
import io.nordario.app.domain.usecase.CheckApplicationUpdateUseCaseImpl
import io.nordario.app.domain.usecase.FetchMarkPatternUseCase
import io.nordario.app.domain.usecase.FetchMarkPatternUseCaseImpl
import io.nordario.app.domain.usecase.FetchPersonalInformationUseCase
import io.nordario.app.domain.usecase.FetchPersonalInformationUseCaseImpl
import io.nordario.app.domain.usecase.FetchSubmissionInformationForSDKUseCase
import io.nordario.app.domain.usecase.FetchSubmissionInformationForSDKUseCaseImpl
import io.nordario.app.domain.usecase.FetchSubmissionInformationUseCase
import io.nordario.app.domain.usecase.FetchSubmissionInformationUseCaseImpl
import io.nordario.app.domain.usecase.FetchVerificationSubmissionInformationTokenUseCase
import io.nordario.app.domain.usecase.FetchVerificationSubmissionInformationTokenUseCaseImpl
import io.nordario.app.domain.usecase.GetAgreementUseCase
import io.nordario.app.domain.usecase.GetAgreementUseCaseImpl
import io.nordario.app.domain.usecase.GetAuthenticationMethodUseCase
import io.nordario.app.domain.usecase.GetAuthenticationMethodUseCaseImpl
import io.nordario.app.domain.usecase.IdentificationSubmissionsSdkUseCaseImpl
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCaseImpl
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingFallbackUseCaseImpl
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingUseCase
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingUseCaseImpl
import io.nordario.app.domain.usecase.OAuthUseCase
import io.nordario.app.domain.usecase.OauthUseCaseImpl
import io.nordario.app.domain.usecase.OidcAuthTransactionTicketIdUseCase
import io.nordario.app.domain.usecase.OidcAuthTransactionTicketIdUseCaseImpl
import io.nordario.app.domain.usecase.OidcAuthenticationUseCase
import io.nordario.app.domain.usecase.OidcAuthenticationUseCaseImpl
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCaseImpl
import io.nordario.app.domain.usecase.PutVerificationSubmissionInformationTokenUseCase
import io.nordario.app.domain.usecase.PutVerificationSubmissionInformationTokenUseCaseImpl
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCaseImpl
import io.nordario.app.domain.usecase.ResidenceCardIcChipReadingFallbackUseCaseImpl
import io.nordario.app.domain.usecase.SettingsUseCase
import io.nordario.app.domain.usecase.SettingsUseCaseImpl
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCaseImpl
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.SelfieShootingFallbackUseCaseImpl
import io.nordario.app.domain.usecase.ShootingFallbackUseCaseImpl
import io.nordario.app.domain.usecase.ShootingFallbackUseCaseSubType
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCaseImpl
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCaseImpl
import io.nordario.app.domain.usecase.StoreUserRegistrationsUseCase
import io.nordario.app.domain.usecase.StoreUserRegistrationsUseCaseImpl
import io.nordario.app.domain.usecase.SubDocumentShootingFallbackUseCaseImpl
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import io.nordario.app.domain.usecase.VerificationConfigurationUseCaseImpl
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCase
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCaseImpl
import io.nordario.app.domain.usecase.nfc.CheckNfcUseCase
import io.nordario.app.domain.usecase.nfc.CheckNfcUseCaseImpl
import io.nordario.app.domain.usecase.nfc.DriversLicenseReadingUseCase
import io.nordario.app.domain.usecase.nfc.DriversLicenseReadingUseCaseImpl
import io.nordario.app.domain.usecase.nfc.ResidenceCardIcChipReadingUseCase
import io.nordario.app.domain.usecase.nfc.ResidenceCardIcChipReadingUseCaseImpl
import io.nordario.app.domain.usecase.nfc.SubmitNordarioJpkiUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioJpkiUseCaseImpl
import io.nordario.app.domain.usecase.nfc.SubmitNordarioTisJpkiUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioTisJpkiUseCaseImpl
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCase
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCaseImpl
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * ドメインのユースケース。リポジトリは infrastructure のモジュールから取る。
 * 状態はメモリストア等のリポジトリにあり、ユースケース自体は状態を持たない。
 */
val domainModule: Module = module {
    // The number of get() calls must match the implementation's constructor parameters. If a
    // needed type has no definition in any loaded module, resolution fails when this use case is
    // first requested, not when the module is loaded.
    single<ProcessManagementUseCase> { ProcessManagementUseCaseImpl(get()) }
    single<ShootingDataTempUseCase> { ShootingDataTempUseCaseImpl(get()) }
    single<StoreSubmissionInformationUseCase> { StoreSubmissionInformationUseCaseImpl(get()) }
    single<PutVerificationSubmissionInformationTokenUseCase> { PutVerificationSubmissionInformationTokenUseCaseImpl(get()) }
    // Each of the two dependencies is resolved by its own parameter type, so the order of the
    // get() calls does not matter to Koin.
    single<FetchVerificationSubmissionInformationTokenUseCase> {
        FetchVerificationSubmissionInformationTokenUseCaseImpl(get(), get())
    }
    // This resolves four dependencies, more than any other use case in this module.
    single<FetchSubmissionInformationUseCase> { FetchSubmissionInformationUseCaseImpl(get(), get(), get(), get()) }
    single<FetchSubmissionInformationForSDKUseCase> { FetchSubmissionInformationForSDKUseCaseImpl(get()) }
    single<GetAgreementUseCase> { GetAgreementUseCaseImpl(get()) }
    single<GetAuthenticationMethodUseCase> { GetAuthenticationMethodUseCaseImpl(get()) }
    // The implementation is chosen once, on first request, and the chosen object stays for the
    // life of the Koin container, so it cannot switch at runtime.
    single<IdentificationSubmissionsUseCase> {
        // BuildConfig.FLAVOR_appType is a build-time constant, so each build always takes the same
        // branch. The when has no else branch, so it must cover every AppType value; both
        // implementations take two dependencies.
        when (AppType.typeOf(BuildConfig.FLAVOR_appType)) {
            AppType.Sdk -> IdentificationSubmissionsSdkUseCaseImpl(get(), get())
            AppType.Trustdockapp -> IdentificationSubmissionsUseCaseImpl(get(), get())
        }
    }
    single<IdDocumentShootingUseCase> { IdDocumentShootingUseCaseImpl(get()) }
    single<IndividualNumberDocumentShootingUseCase> { IndividualNumberDocumentShootingUseCaseImpl(get()) }
    single<SelfieShootingUseCase> { SelfieShootingUseCaseImpl(get()) }
    single<FetchMarkPatternUseCase> { FetchMarkPatternUseCaseImpl(get()) }
    single<RegisterDataHashUseCase> { RegisterDataHashUseCaseImpl(get()) }
    single<ShootingImageUseCase> { ShootingImageUseCaseImpl(get()) }
    // All five fallback definitions bind the same interface, and Koin keys definitions by class,
    // not by type argument. The named qualifier is therefore all that separates them, and a caller
    // must request one with the same named(...) value.
    single<ShootingFallbackUseCase<*>>(named(ShootingFallbackUseCaseSubType.ID_DOCUMENT)) { ShootingFallbackUseCaseImpl(get()) }
    // The selfie fallback has its own implementation class, as do the next three qualifiers; only
    // ID_DOCUMENT uses ShootingFallbackUseCaseImpl itself.
    single<ShootingFallbackUseCase<*>>(named(ShootingFallbackUseCaseSubType.SELFIE)) { SelfieShootingFallbackUseCaseImpl(get()) }
    single<ShootingFallbackUseCase<*>>(named(ShootingFallbackUseCaseSubType.INDIVIDUAL)) {
        IndividualNumberDocumentShootingFallbackUseCaseImpl(get())
    }
    single<ShootingFallbackUseCase<*>>(named(ShootingFallbackUseCaseSubType.SUB_DOCUMENT)) {
        SubDocumentShootingFallbackUseCaseImpl(get())
    }
    single<ShootingFallbackUseCase<*>>(named(ShootingFallbackUseCaseSubType.RESIDENCE_CARD_IC_CHIP_READING)) {
        ResidenceCardIcChipReadingFallbackUseCaseImpl(get())
    }
    // Each of these use cases takes one dependency, resolved by type like the rest.
    single<CheckNfcUseCase> { CheckNfcUseCaseImpl(get()) }
    single<DriversLicenseReadingUseCase> { DriversLicenseReadingUseCaseImpl(get()) }
    single<ResidenceCardIcChipReadingUseCase> { ResidenceCardIcChipReadingUseCaseImpl(get()) }
    single<SubmitNordarioJpkiUseCase> { SubmitNordarioJpkiUseCaseImpl(get()) }
    single<SubmitNordarioTisJpkiUseCase> { SubmitNordarioTisJpkiUseCaseImpl(get()) }
    single<OAuthUseCase> { OauthUseCaseImpl(get()) }
    single<OidcAuthenticationUseCase> { OidcAuthenticationUseCaseImpl(get()) }
    // This takes two dependencies, unlike OidcAuthenticationUseCaseImpl, which takes one.
    single<OidcAuthTransactionTicketIdUseCase> { OidcAuthTransactionTicketIdUseCaseImpl(get(), get()) }
    single<HaveEverCreatedIDCardUseCase> { HaveEverCreatedIDCardUseCaseImpl(get()) }
    single<FetchPersonalInformationUseCase> { FetchPersonalInformationUseCaseImpl(get()) }
    // This takes three dependencies. Like every single here, the object it builds is shared by
    // everything that asks for this interface.
    single<StoreUserRegistrationsUseCase> { StoreUserRegistrationsUseCaseImpl(get(), get(), get()) }
    single<SettingsUseCase> { SettingsUseCaseImpl(get()) }
    // This takes two dependencies. The remaining definitions have no qualifier, so each interface
    // has exactly one binding in this module.
    single<CheckApplicationUpdateUseCase> { CheckApplicationUpdateUseCaseImpl(get(), get()) }
    single<VerificationConfigurationUseCase> { VerificationConfigurationUseCaseImpl(get()) }
}
