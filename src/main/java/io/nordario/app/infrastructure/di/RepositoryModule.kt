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

/**
 * The Definition type argument is the key Koin binds. Consumers must request exactly this type,
 * and a second definition of the same type would clash with this one. Each get() is resolved by
 * the constructor parameter's declared type.
 */
private val verificationSubmissionApiDefinition: Definition<VerificationSubmissionApiDataSource> = {
    VerificationSubmissionApiDataSource(
        apiService = get()
    )
}

private val identityApiV1Definition: Definition<IdentityApiV1DataSource> = {
    IdentityApiV1DataSource(
        v1ApiService = get(),
        jsonService = get(),
        appDataStorage = get()
    )
}

private val nativeAppSdkApiDefinition: Definition<NativeAppSdkApiDataSource> = {
    NativeAppSdkApiDataSource(
        nativeAppSdkApiService = get()
    )
}

/**
 * jwtProvider has no definition in this module either. It must be registered elsewhere before this
 * data source is first requested.
 */
private val oidcDataSourceDefinition: Definition<OidcDataSource> = {
    OidcDataSource(
        context = get(),
        jwtProvider = get()
    )
}

/**
 * Shared by several repositories below and by the deletion worker, so it must stay a single.
 * Turning it into a factory would give each consumer a separate instance of this store.
 */
private val nordarioAppStorageDataStoreDefinition: Definition<NordarioAppStorageDataStore> = {
    NordarioAppStorageDataStore(
        context = get(),
        encryptedSharedPreferences = get(),
        jsonService = get(),
        firebaseService = get()
    )
}

/**
 * Both storage parameters are resolved by type. If they share a type, they would need qualifiers
 * to receive different instances.
 */
private val nativeAppSdkStorageDefinition: Definition<NativeAppSdkStorageDataStore> = {
    NativeAppSdkStorageDataStore(
        nativeAppSdkInternalDataStorage = get(),
        nativeAppSdkInternalAndExternalDataStorage = get(),
        externalFileWriteUtility = get(),
        jsonService = get()
    )
}

private val identityRepositoryDefinition: Definition<IdentityRepository> = {
    IdentityRepository(
        v1DataSource = get(),
        appDataStorage = get()
    )
}

private val idCardRepositoryDefinition: Definition<IDCardRepository> = {
    IDCardRepository(
        v1DataSource = get(),
        appDataStorage = get()
    )
}

private val loggedInUserRepositoryDefinition: Definition<LoggedInUserRepository> = {
    LoggedInUserRepository(apiDataSource = get())
}

private val identityStoreRepositoryDefinition: Definition<IdentityStoreRepository> = {
    IdentityStoreRepository(
        v1DataSource = get(),
        appDataStorage = get()
    )
}

private val authKeyStoreRepositoryDefinition: Definition<AuthKeyStoreRepository> = {
    AuthKeyStoreRepository(
        nativeAppSdkApiService = get()
    )
}

/**
 * Resolving this repository first builds both storage singles if they do not already exist. Both
 * must therefore be resolvable whenever this repository is requested.
 */
private val memoryStoreRepositoryDefinition: Definition<MemoryStoreRepository> = {
    MemoryStoreRepository(
        nativeAppSdkStorageDataStore = get(),
        nordarioAppStorageDataStore = get()
    )
}

private val dataHashRepositoryDefinition: Definition<DataHashRepository> = {
    DataHashRepository(jwtProvider = get())
}

private val idDocumentShootingRepositoryDefinition: Definition<IdDocumentShootingRepository> = {
    IdDocumentShootingRepository(nordarioAppStorageDataStore = get())
}

private val selfieShootingRepositoryDefinition: Definition<SelfieShootingRepository> = {
    SelfieShootingRepository(nordarioAppStorageDataStore = get())
}

private val deviceInfoRepositoryDefinition: Definition<DeviceInfoRepository> = {
    DeviceInfoRepository(
        firebaseService = get(),
        appDataStorage = get()
    )
}

private val pushNotificationRepositoryDefinition: Definition<PushNotificationRepository> = {
    PushNotificationRepository(
        identityV1ApiService = get(),
        appDataStorage = get()
    )
}

private val pushNotificationSettingRepositoryDefinition: Definition<PushNotificationSettingRepository> = {
    PushNotificationSettingRepository(identityV1ApiService = get())
}

private val deepLinkDataSourceDefinition: Definition<DeepLinkDataSource> = {
    DeepLinkDataSource(apiService = get())
}

/**
 * No constructor dependencies, but single still gives every consumer the same instance. Any value
 * one screen stores here is visible to every other caller until the process ends.
 */
private val verificationSubmissionInformationTokenRepositoryDefinition: Definition<VerificationSubmissionInformationTokenRepository> =
    { VerificationSubmissionInformationTokenRepository() }

private val returnUriOnCompleteRepositoryDefinition: Definition<ReturnUriOnCompleteRepository> =
    { ReturnUriOnCompleteRepository() }

private val oidcAuthTransactionTicketIdRepositoryDefinition: Definition<OidcAuthTransactionTicketIdRepository> =
    { OidcAuthTransactionTicketIdRepository() }

private val oidcTransactionAuthenticationRepositoryDefinition: Definition<OidcTransactionAuthenticationRepository> =
    { OidcTransactionAuthenticationRepository() }

private val applicationUpdateInformationRepositoryDefinition: Definition<ApplicationUpdateInformationRepository> =
    { ApplicationUpdateInformationRepository() }

private val personalInformationRepositoryDefinition: Definition<PersonalInformationRepository> =
    { PersonalInformationRepository() }

private val subDocumentShootingRepositoryDefinition: Definition<SubDocumentShootingRepository> =
    { SubDocumentShootingRepository() }

private val icReadingRepositoryDefinition: Definition<IcReadingRepository> =
    { IcReadingRepository() }

private val nordarioJpkiRepositoryDefinition: Definition<NordarioJpkiRepository> =
    { NordarioJpkiRepository() }

private val nordarioTisJpkiRepositoryDefinition: Definition<NordarioTisJpkiRepository> =
    { NordarioTisJpkiRepository() }

private val residenceCardIcChipReadingRepositoryDefinition: Definition<ResidenceCardIcChipReadingRepository> =
    { ResidenceCardIcChipReadingRepository() }

private val authenticationMethodRepositoryDefinition: Definition<AuthenticationMethodRepository> =
    { AuthenticationMethodRepository() }

private val oAuthRepositoryDefinition: Definition<OAuthRepository> =
    { OAuthRepository(nativeAppSdkApiService = get()) }

/**
 * clientReference has no definition in this module. It has to be provided by another module loaded
 * into the same Koin application.
 */
private val verificationConfigurationRepositoryDefinition: Definition<VerificationConfigurationRepository> =
    { VerificationConfigurationRepository(clientReference = get()) }

private val settingsRepositoryDefinition: Definition<SettingsRepository> =
    { SettingsRepository(appDataStorage = get()) }

/**
 * Only a Context is injected here, so the instance outlives any single screen. The Context it
 * receives must not be tied to an Activity.
 */
private val shootingImageStorageRepositoryDefinition: Definition<ShootingImageStorageRepository> =
    { ShootingImageStorageRepository(applicationContext = get()) }

/**
 * Registered through worker rather than single because WorkManager needs a new worker object for
 * every run. context and params come from the creation parameters the Koin worker factory
 * supplies, not from definitions in this module. The storage dependencies are the shared singles,
 * so a worker sees the same state as the rest of the app.
 */
private val deleteShootingImageWorkerDefinition
        : Definition<DeleteShootingImageWorker> =
    {
        DeleteShootingImageWorker(
            context = get(),
            params = get(),
            nordarioAppStorageDataStore = get(),
            shootingImageStorage = get()
        )
    }

/**
 * A receiver lambda rather than a Module, so it only registers anything when applied inside a
 * module builder. Every single here is created lazily on first request and then reused for the
 * Koin application's lifetime, so listing order does not decide construction order. A dependency
 * without a definition fails when it is first resolved, not at startup.
 */
internal val repositoryModule: Module.() -> Unit = {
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
