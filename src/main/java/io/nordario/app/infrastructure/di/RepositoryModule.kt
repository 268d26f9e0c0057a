package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.ApplicationUpdateInformationRepository
import io.nordario.app.domain.repository.AuthKeyStoreRepository
import io.nordario.app.domain.repository.AuthenticationMethodRepository
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.domain.repository.DeviceInfoRepository
import io.nordario.app.domain.repository.IDCardRepository
import io.nordario.app.domain.repository.IcReadingRepository
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.IdentityRepository
import io.nordario.app.domain.repository.IdentityStoreRepository
import io.nordario.app.domain.repository.LoggedInUserRepository
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.domain.repository.OAuthRepository
import io.nordario.app.domain.repository.OidcAuthTransactionTicketIdRepository
import io.nordario.app.domain.repository.OidcTransactionAuthenticationRepository
import io.nordario.app.domain.repository.PersonalInformationRepository
import io.nordario.app.domain.repository.PushNotificationRepository
import io.nordario.app.domain.repository.PushNotificationSettingRepository
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository
import io.nordario.app.domain.repository.ReturnUriOnCompleteRepository
import io.nordario.app.domain.repository.SelfieShootingRepository
import io.nordario.app.domain.repository.SettingsRepository
import io.nordario.app.domain.repository.ShootingImageStorageRepository
import io.nordario.app.domain.repository.SubDocumentShootingRepository
import io.nordario.app.domain.repository.NordarioJpkiRepository
import io.nordario.app.domain.repository.NordarioTisJpkiRepository
import io.nordario.app.domain.repository.VerificationConfigurationRepository
import io.nordario.app.domain.repository.VerificationSubmissionInformationTokenRepository
import io.nordario.app.infrastructure.datasource.DeepLinkDataSource
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.OidcDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import io.nordario.app.infrastructure.datasource.storage.NativeAppSdkStorageDataStore
import io.nordario.app.infrastructure.datasource.storage.NordarioAppStorageDataStore
import io.nordario.app.infrastructure.datasource.storage.NordarioAppStorageDataStore.DeleteShootingImageWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Definition type argument is the key Koin binds. Consumers must request exactly this type,
 * and a second definition of the same type would clash with this one. Each body delegates to the
 * Definition or Provider object of this package that builds the instance.
 */
private val verificationSubmissionApiDefinition: Definition<VerificationSubmissionApiDataSource> = { VerificationSubmissionApiDataSourceDefinition(this, it) }

private val identityApiV1Definition: Definition<IdentityApiV1DataSource> = { IdentityApiV1DataSourceDefinition(this, it) }

private val nativeAppSdkApiDefinition: Definition<NativeAppSdkApiDataSource> = { NativeAppSdkApiDataSourceDefinition(this, it) }

/**
 * Built from the OidcApi named KoinNamed.oidc (apiModule) and the IO dispatcher.
 */
private val oidcDataSourceDefinition: Definition<OidcDataSource> = { OidcDataSourceProvider(this, it) }

/**
 * Shared by several repositories below and by the deletion worker, so it must stay a single.
 * Turning it into a factory would give each consumer a separate instance of this store.
 */
private val nordarioAppStorageDataStoreDefinition: Definition<NordarioAppStorageDataStore> = { NordarioAppStorageDataStoreProvider(this, it) }

/**
 * Built from the Application and Dispatchers.IO.
 */
private val nativeAppSdkStorageDefinition: Definition<NativeAppSdkStorageDataStore> = { NativeAppSdkStorageDataStoreProvider(this, it) }

private val identityRepositoryDefinition: Definition<IdentityRepository> = { IdentityRepositoryProvider(this, it) }

private val idCardRepositoryDefinition: Definition<IDCardRepository> = { IDCardRepositoryProvider(this, it) }

private val loggedInUserRepositoryDefinition: Definition<LoggedInUserRepository> = { LoggedInUserRepositoryProvider(this, it) }

private val identityStoreRepositoryDefinition: Definition<IdentityStoreRepository> = { IdentityStoreDataSourceDefinition(this, it) }

private val authKeyStoreRepositoryDefinition: Definition<AuthKeyStoreRepository> = { AuthKeyStoreRepositoryDefinition(this, it) }

/**
 * An in-memory map; as a single it is shared by every consumer until the process ends.
 */
private val memoryStoreRepositoryDefinition: Definition<MemoryStoreRepository> = { MemoryStoreDataSourceDefinition(this, it) }

private val dataHashRepositoryDefinition: Definition<DataHashRepository> = { DataHashRepositoryDefinition(this, it) }

private val idDocumentShootingRepositoryDefinition: Definition<IdDocumentShootingRepository> = { IdDocumentShootingRepositoryDefinition(this, it) }

private val selfieShootingRepositoryDefinition: Definition<SelfieShootingRepository> = { SelfieShootingRepositoryDefinition(this, it) }

private val deviceInfoRepositoryDefinition: Definition<DeviceInfoRepository> = { DeviceInfoRepositoryDefinition(this, it) }

private val pushNotificationRepositoryDefinition: Definition<PushNotificationRepository> = { PushNotificationRepositoryDefinition(this, it) }

private val pushNotificationSettingRepositoryDefinition: Definition<PushNotificationSettingRepository> = { PushNotificationSettingRepositoryDefinition(this, it) }

private val deepLinkDataSourceDefinition: Definition<DeepLinkDataSource> = { DeepLinkDataSourceDefinition(this, it) }

/**
 * Resolves to the shared DeepLinkDataSource single, so any value one screen stores here is visible
 * to every other caller (and through ReturnUriOnCompleteRepository) until the process ends.
 */
private val verificationSubmissionInformationTokenRepositoryDefinition: Definition<VerificationSubmissionInformationTokenRepository> = { VerificationSubmissionInformationTokenRepositoryDefinition(this, it) }

private val returnUriOnCompleteRepositoryDefinition: Definition<ReturnUriOnCompleteRepository> = { ReturnUriOnCompleteRepositoryDefinition(this, it) }

private val oidcAuthTransactionTicketIdRepositoryDefinition: Definition<OidcAuthTransactionTicketIdRepository> = { OidcAuthTransactionTicketIdRepositoryDefinition(this, it) }

private val oidcTransactionAuthenticationRepositoryDefinition: Definition<OidcTransactionAuthenticationRepository> = { OidcTransactionAuthenticationRepositoryDefinition(this, it) }

private val applicationUpdateInformationRepositoryDefinition: Definition<ApplicationUpdateInformationRepository> = { ApplicationUpdateInformationRepositoryDefinition(this, it) }

private val personalInformationRepositoryDefinition: Definition<PersonalInformationRepository> = { PersonalInformationRepositoryDefinition(this, it) }

private val subDocumentShootingRepositoryDefinition: Definition<SubDocumentShootingRepository> = { SubDocumentShootingRepositoryDefinition(this, it) }

private val icReadingRepositoryDefinition: Definition<IcReadingRepository> = { IcReadingRepositoryDefinition(this, it) }

private val nordarioJpkiRepositoryDefinition: Definition<NordarioJpkiRepository> = { NordarioJpkiRepositoryDefinition(this, it) }

private val nordarioTisJpkiRepositoryDefinition: Definition<NordarioTisJpkiRepository> = { NordarioTisJpkiRepositoryDefinition(this, it) }

private val residenceCardIcChipReadingRepositoryDefinition: Definition<ResidenceCardIcChipReadingRepository> = { ResidenceCardIcChipReadingRepositoryDefinition(this, it) }

private val authenticationMethodRepositoryDefinition: Definition<AuthenticationMethodRepository> = { AuthenticationMethodRepositoryDefinition(this, it) }

private val oAuthRepositoryDefinition: Definition<OAuthRepository> = { OAuthRepositoryDefinition(this, it) }

/**
 * Always the native-app-sdk data source, whatever the app type.
 */
private val verificationConfigurationRepositoryDefinition: Definition<VerificationConfigurationRepository> = { VerificationConfigurationRepositoryDefinition(this, it) }

private val settingsRepositoryDefinition: Definition<SettingsRepository> = { SettingsRepositoryDefinition(this, it) }

/**
 * Picks the storage data store of the app type; only the Application is injected, so the instance
 * outlives any single screen.
 */
private val shootingImageStorageRepositoryDefinition: Definition<ShootingImageStorageRepository> = { ShootingImageStorageRepositoryProvider(this, it) }

/**
 * Registered through worker rather than single because WorkManager needs a new worker object for
 * every run. The Context is resolved from Koin and the WorkerParameters come from the creation
 * parameters the Koin worker factory supplies.
 */
private val deleteShootingImageWorkerDefinition
        : Definition<DeleteShootingImageWorker> = { DeleteShootingImageWorkerProvider(this, it) }

/**
 * Repository Layer DI
 *
 * Every single here is created lazily on first request and then reused for the
 * Koin application's lifetime, so listing order does not decide construction order. A dependency
 * without a definition fails when it is first resolved, not at startup.
 */
val repositoryModule: Module = module {
    single(definition = verificationSubmissionApiDefinition)
    single(definition = identityApiV1Definition)
    single(definition = nativeAppSdkApiDefinition)
    single(definition = oidcDataSourceDefinition)
    single(definition = nordarioAppStorageDataStoreDefinition)
    single(definition = nativeAppSdkStorageDefinition)
    single(definition = identityRepositoryDefinition)
    single(definition = idCardRepositoryDefinition)
    single(definition = loggedInUserRepositoryDefinition)
    single(definition = identityStoreRepositoryDefinition)
    single(definition = authKeyStoreRepositoryDefinition)
    single(definition = memoryStoreRepositoryDefinition)
    single(definition = dataHashRepositoryDefinition)
    single(definition = idDocumentShootingRepositoryDefinition)
    single(definition = selfieShootingRepositoryDefinition)
    single(definition = deviceInfoRepositoryDefinition)
    single(definition = pushNotificationRepositoryDefinition)
    single(
        definition = pushNotificationSettingRepositoryDefinition
    )
    single(definition = deepLinkDataSourceDefinition)
    single(
        definition = verificationSubmissionInformationTokenRepositoryDefinition
    )
    single(definition = returnUriOnCompleteRepositoryDefinition)
    single(
        definition = oidcAuthTransactionTicketIdRepositoryDefinition
    )
    single(
        definition = oidcTransactionAuthenticationRepositoryDefinition
    )
    single(
        definition = applicationUpdateInformationRepositoryDefinition
    )
    single(definition = personalInformationRepositoryDefinition)
    single(definition = subDocumentShootingRepositoryDefinition)
    single(definition = icReadingRepositoryDefinition)
    single(definition = nordarioJpkiRepositoryDefinition)
    single(definition = nordarioTisJpkiRepositoryDefinition)
    single(
        definition = residenceCardIcChipReadingRepositoryDefinition
    )
    single(
        definition = authenticationMethodRepositoryDefinition
    )
    single(definition = oAuthRepositoryDefinition)
    single(
        definition = verificationConfigurationRepositoryDefinition
    )
    single(definition = settingsRepositoryDefinition)
    single(definition = shootingImageStorageRepositoryDefinition)
    // Registered as a factory qualified by its type and bound to ListenableWorker
    worker(definition = deleteShootingImageWorkerDefinition)
}
