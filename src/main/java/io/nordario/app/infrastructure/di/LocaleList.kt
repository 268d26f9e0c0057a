/*
 * Builds a comma-separated language tag string that puts one preferred tag ahead of the full
 * device list; the companion holds one shared instance.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.library.common.extension.languageCode
import io.nordario.app.library.common.locale.LocaleListWrapper
import java.util.Locale

class LocaleList {
    /**
     * Pairs a settings locale with its position in the device list.
     */
    private class IndexLocale(val index: Int, val locale: Locale)

    // The first setting locale whose language is supported comes first, followed by all setting language tags.
    fun getLanguageTags(supportedLanguages: Array<String>, localeListWrapper: LocaleListWrapper): String {
        val localeList = localeListWrapper.getSettingLanguageList()

        /**
         * With settings [fr-FR, ja-JP] and only Japanese supported, fr-FR maps to null and is
         * dropped, leaving ja-JP at index 1.
         */
        val indexLocaleList = localeList.mapIndexed { index, locale ->
            supportedLanguages.find { supportedLanguage ->
                locale.language == Locale(supportedLanguage.languageCode).language
            }?.let { IndexLocale(index, locale) }
        }.filterNotNull().sortedBy { it.index }

        /**
         * Falls back to en-US when no settings locale matches or the list is empty.
         */
        val preferredLanguageTag = indexLocaleList.firstOrNull()?.locale?.toLanguageTag() ?: Locale.US.toLanguageTag()
        val languageTags = localeListWrapper.getLanguageTags()
        /**
         * The preferred tag may also appear again inside the appended tags.
         */
        return listOf(preferredLanguageTag, languageTags).joinToString(",")
    }

    companion object {
        val instance = LocaleList()
    }
}
