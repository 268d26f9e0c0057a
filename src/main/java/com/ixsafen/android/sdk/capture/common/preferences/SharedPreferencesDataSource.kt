/*
 * Opens the SDK's private shared-preferences file, and lets injection build the data source from
 * the application context; its factory makes a new one on each get.
 */
package com.ixsafen.android.sdk.capture.common.preferences

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/** The SDK's own shared preferences. */
class SharedPreferencesDataSource @Inject constructor(@param:ApplicationContext context: Context) {
    /**
     * The file is opened at construction, so every instance works on the same named file;
     * MODE_PRIVATE keeps it to this app.
     */
    val preferences = context.getSharedPreferences("ixsafen_sdk", Context.MODE_PRIVATE)
}

class SharedPreferencesDataSource_Factory(private val context: Provider<Context>) : Factory<SharedPreferencesDataSource> {
    override fun get() = SharedPreferencesDataSource(context.get())

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>) = SharedPreferencesDataSource_Factory(context)
    }
}
