/*
 * Starts a standalone Koin application with the infrastructure modules on the Robolectric
 * application context and resolves types from it. Several repository interfaces share one
 * NativeAppSdkApiDataSource, image storage resolves to NativeAppSdkStorageDataStore, each listed
 * repository type resolves, and the base URLs switch to local ports when the localhost system
 * property is set. koinApplication isn't registered globally, so each test builds its own graph
 * and the app field lets close shut it down.
 */
package io.nordario.app.infrastructure.di

import android.app.Application
import io.nordario.app.domain.repository.ApplicationUpdateInformationRepository
import io.nordario.app.domain.repository.AuthKeyStoreRepository
import io.nordario.app.domain.repository.AuthenticationMethodRepository
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.domain.repository.DeviceInfoRepository
import io.nordario.app.domain.repository.IDCardRepository
import io.nordario.app.domain.repository.IcReadingRepository
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.IdentityStoreRepository
import io.nordario.app.domain.repository.LoggedInUserRepository
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.domain.repository.NordarioJpkiRepository
import io.nordario.app.domain.repository.NordarioTisJpkiRepository
import io.nordario.app.domain.repository.OAuthRepository
import io.nordario.app.domain.repository.OidcAuthTransactionTicketIdRepository
import io.nordario.app.domain.repository.OidcTransactionAuthenticationRepository
import io.nordario.app.domain.repository.PersonalInformationRepository
import io.nordario.app.domain.repository.PushNotificationRepository
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository
import io.nordario.app.domain.repository.SelfieShootingRepository
import io.nordario.app.domain.repository.SettingsRepository
import io.nordario.app.domain.repository.ShootingImageStorageRepository
import io.nordario.app.domain.repository.SubDocumentShootingRepository
import io.nordario.app.domain.repository.VerificationConfigurationRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.storage.NativeAppSdkStorageDataStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The infrastructure modules start in Koin and resolve the SDK flavour's graph. */
@RunWith(RobolectricTestRunner::class)
class InfrastructureKoinTest {
    /**
     * Set by koin(); it stays null when a test never builds a graph, and close then skips it.
     */
    private var app: KoinApplication? = null

    @After
    fun close() {
        // System properties are shared by the whole JVM, so the localhost setting is cleared to
        // keep it from reaching later tests.
        System.clearProperty("nordario.api.localhost")
        // Koin keeps single instances in the module objects until the application is closed.
        app?.close()
    }

    /**
     * All the modules are loaded together, so definitions in one module can depend on those of
     * another.
     */
    private fun koin() = koinApplication {
        androidContext(RuntimeEnvironment.getApplication() as Application)
        modules(apiModule, baseUrlModule, interceptorModule, dbModule, coroutineDispatchersModule, repositoryModule)
    }.also { app = it }.koin

    @Test
    fun sdkRepositoriesResolveToTheNativeAppSdkDataSource() {
        val koin = koin()
        val dataSource = koin.get<IdDocumentShootingRepository>()
        assertTrue(dataSource is NativeAppSdkApiDataSource)
        // assertSame shows that one instance is bound to several interfaces rather than a new one
        // per interface.
        assertSame(dataSource, koin.get<DataHashRepository>())
        assertSame(dataSource, koin.get<VerificationConfigurationRepository>())
        assertTrue(koin.get<ShootingImageStorageRepository>() is NativeAppSdkStorageDataStore)
        // every repository the use cases ask for is declared
        listOf(
            MemoryStoreRepository::class, SelfieShootingRepository::class, SubDocumentShootingRepository::class,
            IcReadingRepository::class, ResidenceCardIcChipReadingRepository::class, NordarioJpkiRepository::class,
            NordarioTisJpkiRepository::class, OAuthRepository::class, OidcTransactionAuthenticationRepository::class,
            OidcAuthTransactionTicketIdRepository::class, LoggedInUserRepository::class, AuthenticationMethodRepository::class,
            PersonalInformationRepository::class, IDCardRepository::class, IdentityStoreRepository::class,
            AuthKeyStoreRepository::class, DeviceInfoRepository::class, SettingsRepository::class,
            ApplicationUpdateInformationRepository::class, PushNotificationRepository::class,
        ).forEach { koin.get<Any>(it) }
        // Without the property, the native-app SDK base URL is the remote host, written without a
        // trailing slash.
        assertEquals("https://native-app-sdk.kyc-portal.example", koin.get<String>(KoinNamed.baseNativeAppSdkApiUrl))
    }

    @Test
    fun localhostSettingPointsBaseUrlsAtTheLocalServerPorts() {
        // The property must be set before the graph is built and the URLs are resolved.
        System.setProperty("nordario.api.localhost", "true")
        val koin = koin()
        // Each API gets its own local port, and these local URLs end with a slash, unlike the
        // remote one.
        assertEquals("http://localhost:18084/", koin.get<String>(KoinNamed.baseNativeAppSdkApiUrl))
        assertEquals("http://localhost:18082/", koin.get<String>(KoinNamed.baseIdentityApiUrl))
    }
}
