package io.nordario.app.library.common.extension

/**
 * The language part of a language tag: "ja-JP" and "ja_JP" give "ja", "en" stays "en".
 */
val String.languageCode: String
    get() = substringBefore('-').substringBefore('_')
