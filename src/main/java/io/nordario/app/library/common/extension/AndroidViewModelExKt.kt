/*
 * Lets AndroidViewModel subclasses resolve string and string-array resources through the
 * Application context, without holding an Activity.
 */
package io.nordario.app.library.common.extension

import android.app.Application
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

fun AndroidViewModel.getString(@StringRes resId: Int): String =
    getApplication<Application>().getString(resId)

fun AndroidViewModel.getStringArray(@ArrayRes resId: Int): Array<String> =
    getApplication<Application>().resources.getStringArray(resId)
