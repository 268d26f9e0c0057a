/*
 * Android input filter that upper-cases typed text and strips every character outside A–Z and 0–9.
 * It also has a validator that checks text against a per-position CharType format. The filter runs
 * on each edit, while validate is called separately and returns IncorrectCharType,
 * CommonMarkerDefault for text shorter than minLength, or CommonMarkerNone.
 */
package io.nordario.app.verification.common

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.Locale

/**
 * 大文字アルファベット/数字のみを許可し、大文字への自動変換を行うinputFilter
 */
class ValidatableUppercaseInputFilter(
    val minLength: Int,
    private val format: List<CharType>
) : InputFilter {

    /**
     * With this constructor the minimum length equals the format length, so every format position
     * must be filled.
     */
    constructor(
        charTypes: List<CharType>
    ) : this(charTypes.size, charTypes)

    init {
        if (minLength >= 0) {
            format.size
        }
    }

    companion object {
        private val nonAlphanumericPattern = "[^A-Za-z0-9]".toRegex()
    }
    private val formatSize: Int = format.size
    fun validate(text: String): CommonMarkerBase {
        var verdict: CharType? = null
        // Only positions covered by both the text and the format are checked, and a later mismatch
        // overwrites an earlier one. Example: format [ALPHABET, NUMERIC] with text "1A" fails at
        // both positions and gives IncorrectCharType(NUMERIC).
        for (i in 0 until text.length.coerceAtMost(format.size)) {
            val char = text[i]
            val charType = format[i]
            if (!charType.isMatch(char)) {
                verdict = charType
            }
        }
        return verdict?.let { IncorrectCharType(it) } ?: when {
            text.length < minLength -> CommonMarkerDefault.instance
            else -> CommonMarkerNone.instance
        }
    }
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return when {
            source.isNullOrEmpty() -> null
            else -> {
                val converted: String = source.toString()
                    .uppercase(Locale.ROOT)
                    .replace(nonAlphanumericPattern, "")
                // Returning null keeps the source as typed when conversion changed nothing. A
                // changed result replaces the source, with spans copied over when the source is
                // Spanned.
                when (converted) {
                    source.toString() -> null
                    else -> when (source) {
                        is Spanned -> SpannableString(converted).apply {
                            TextUtils.copySpansFrom(source, start, converted.length, null, this, 0)
                        }
                        else -> converted
                    }
                }
            }
        }
    }
    enum class CharType {
        ALPHABET, NUMERIC, ALPHANUMERIC;

        fun isMatch(char: Char) = when (this) {
            ALPHABET -> char.isAsciiAlphabet 
            NUMERIC -> char.isAsciiDigit 
            ALPHANUMERIC -> char.isAsciiDigit || char.isAsciiAlphabet
        }

        /**
         * This range test accepts only ASCII 0–9, unlike Char.isDigit, which also accepts other
         * Unicode digits.
         */
        private val Char.isAsciiDigit: Boolean
            get() = '0' <= this && this < '9' + 1

        private val Char.isAsciiAlphabet: Boolean
            get() = ('a' <= this && this < 'z' + 1 || 'A' <= this && this < 'Z' + 1)
    }
}
