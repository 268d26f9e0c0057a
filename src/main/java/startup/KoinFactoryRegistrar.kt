package startup

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * Registers Koin at app start, from VerificationProvider: starts the global Koin with the
 * application context unless the host app has started its own. The SDK's own Koin application is
 * built lazily (SdkContextHolder.sdkKoinApplication); NordarioVerificationSDK.init starts the
 * global one only when nothing has.
 */
object KoinFactoryRegistrar {
    fun register(context: Context?) {
        if (GlobalContext.getOrNull() == null) {
            startKoin { context?.let { androidContext(it.applicationContext) } }
        }
    }
}
