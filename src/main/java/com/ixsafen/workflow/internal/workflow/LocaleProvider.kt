/*
 * Supplies the device's primary locale, read from the application context's current configuration
 * each time it is asked.
 */
package com.ixsafen.workflow.internal.workflow

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import javax.inject.Inject
import java.util.Locale

internal class LocaleProvider @Inject constructor(
    @param:ApplicationContext private val context: Context,
) {
    /**
     * Takes the first configured locale, and falls back to English when the locale list is empty
     * instead of failing.
     */
    val locale: Locale
        get() =
            ConfigurationCompat.getLocales(context.resources.configuration)
                .takeIf { it.size() > 0 }
                ?.get(0)
                ?: Locale.ENGLISH
}
