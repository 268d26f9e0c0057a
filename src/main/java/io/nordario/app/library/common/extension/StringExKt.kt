/*
 * Small string helpers for colour parsing, language codes and underlined spans.
 */
package io.nordario.app.library.common.extension

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan

fun String.addHashPrefixIfNeeded(): String = if (!this.startsWith("#"))
    "#$this"
else
    this

/**
 * Returns null both without a leading '#' and when parseColor rejects the text, e.g. "#12".
 */
fun String.asColor(): Int? = if (this.startsWith("#")) {
    try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        null
    }
} else {
    null
}

/**
 * "en_US" and "en-GB" both give "en".
 */
fun String.getLanguageCode(): String = this.split("_", "-").firstOrNull() ?: ""

fun String.addUnderline(args: List<String>): CharSequence {
    val s = SpannableStringBuilder(this)
    // Only the first occurrence of each word is underlined; a word the text lacks is skipped.
    for(word in args.filter { it in this })
        s.setSpan(
            UnderlineSpan(),
            this.indexOf(word),
            this.indexOf(word) + word.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    return s
}

/**
 * The span covers the whole string with flags 0.
 */
fun String.addUnderline(): CharSequence = SpannableStringBuilder(this).apply {
    setSpan(android.text.style.UnderlineSpan(), 0, length, 0)
}
