package io.nordario.app.verification.shooting.detector.ocr

/**
 * [MrzValidator.validateField]メソッドに使われるデータ要素分割のためのクラス。
 *
 * @param range データフィールド内の範囲
 * @param checkDigitPosition データフィールド内のチェックデジット位置
 */
data class DataElement(val range: IntRange, val checkDigitPosition: Int)
