/*
 * Tells from the current configuration's UI mode whether night mode is on.
 */
package com.ixrerex.core.util

import android.content.Context
import android.content.res.Configuration

object DeviceUtil {
    fun isDarkModeActive(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
