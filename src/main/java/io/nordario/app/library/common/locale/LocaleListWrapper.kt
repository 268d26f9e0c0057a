/*
 * Reads the device's preferred locales from LocaleListCompat.getDefault and returns them either as
 * a list of Locale objects or as one language-tag string.
 */
package io.nordario.app.library.common.locale

import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * 端末の設定言語リストを取得するためのラッパー。
 */
class LocaleListWrapper {

    fun getSettingLanguageList(): List<Locale> {
        val localeList = getLocaleList()
        // Entries whose get returns null are skipped, so the list can be shorter than size().
        val list = mutableListOf<Locale>()
        (0 until localeList.size()).forEach { i ->
            localeList[i]?.let { list.add(it) }
        }
        return list
    }

    private fun getLocaleList(): LocaleListCompat {
        return LocaleListCompat.getDefault()
    }

    fun getLanguageTags(): String {
        return getLocaleList().toLanguageTags()
    }

    companion object {

        val instance = LocaleListWrapper()
    }
}
