package com.ixrerex.core.util

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleUtil {
    /** The first locale of the configuration, or null when it lists none. */
    fun getLocale(context: Context): Locale? =
        ConfigurationCompat.getLocales(context.resources.configuration).takeIf { it.size() > 0 }?.get(0)
}

/** The BCP 47 tag of the locale, e.g. "en-US". */
fun Locale.getBcp47(): String = toLanguageTag()
