package io.nordario.app.domain.extension

import java.util.Locale

/**
 * 音声認識に渡す言語タグ（例: "ja-JP"）
 */
fun Locale.toSpeechRecognizable(): String = toLanguageTag()
