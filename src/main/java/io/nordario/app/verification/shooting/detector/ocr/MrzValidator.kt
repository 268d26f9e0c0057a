package io.nordario.app.verification.shooting.detector.ocr

import io.nordario.app.library.common.timber.Timber

/**
 * MRZ検査。
 */
object MrzValidator {
    /** パスポート番号   ( 要素の範囲 0 - 10 未満、チェックデジットの位置 10 ) */
    val documentNumberRange = DataElement(0..9, 10)

    /** 生年月日        ( 要素の範囲 13 - 20 未満、チェックデジットの位置 20 ) */
    val birthDateRange = DataElement(13..19, 20)

    /** 有効期限        ( 要素の範囲 21 - 28 未満、チェックデジットの位置 28 ) */
    val expiryDateRange = DataElement(21..27, 28)

    /** Optional data  ( 要素の範囲 28 - 43 未満、チェックデジットの位置 43 ) */
    val optionalDataRange = DataElement(28..42, 43)

    /** 複合検査 */
    val compositeRange = DataElement(0..39, 40)

    /**
     * MRZから取得したデータの検査を行う。
     * 必要な範囲を合成して、複合チェックデジットをチェック。
     *
     * @param text 解析済みMRZテキスト
     * @return 検査結果
     */
    fun validatePassport(text: String): Boolean {
        // 1行分から必要な情報だけ取得し、計算用データをまとめる。
        val documentNumberText = text.substring(0, 10)
        val birthDateText = text.substring(13, 20)
        val expiryDateText = text.substring(21, 44)
        // The composite is 10 + 7 + 23 = 40 characters. Text shorter than 44 throws
        // StringIndexOutOfBoundsException, which is not caught.
        val compositeText = documentNumberText + birthDateText + expiryDateText

        // 検査結果を返す
        return validateField(compositeText, compositeRange)
    }

    /**
     * 処理対象の文字列をデータフィールドに分割し、チェックデジットを検査しすべてが正常ならtrueを返す。
     * @param text チェック対象フィールド
     * @param dataElement フィールド詳細要素
     * @return 検査結果
     */
    fun validateField(text: String, dataElement: DataElement): Boolean =
        try {
            // The range end is exclusive here. compositeRange reads the value from 0-38 and the
            // check digit at 39; optionalDataRange reads 28-41 and 42.
            val value = text.substring(dataElement.range.first, dataElement.range.last)
            val checkDigit = text.substring(dataElement.range.last, dataElement.checkDigitPosition)
            // 数字以外の文字が含まれていない場合
            if (checkDigit.firstOrNull { it !in '0'..'9' } == null) {
                // 数字の場合は検査する
                checkDigit.toInt() == computeCheckDigit(value)
            } else {
                // 数字以外を含む場合は不正
                false
            }
        } catch (e: IllegalArgumentException) {
            // NumberFormatException, for example from an empty check digit, and the
            // IllegalArgumentException from toNumericValue yield false.
            Timber.w(e)
            false
        }

    /**
     * データ要素の範囲の文字列を取得する。
     * @param text MRZから取得したテキスト
     * @param dataElement データ要素
     * @return 対象範囲の文字列
     */
    fun extractField(text: String, dataElement: DataElement): String =
        text.substring(dataElement.range.first, dataElement.range.last)

    /**
     * 複合検査。
     *
     * Optional dataフィールドにチェックデジットが無い場合の代替処理。
     * チェックデジットの'<'は'0'に置換する。
     *
     * @param text 検証対象
     * @return 検証結果
     */
    fun validateOptionalComposite(text: String): Boolean {
        val value = text.substring(0, 42)
        // The result is 44 characters; only index 42 is compared as the check digit, and index 43
        // is ignored.
        val checkDigit = text.substring(42, 44).replace("<", "0")

        return validateField(value + checkDigit, optionalDataRange)
    }

    /**
     * テキストデータのチェックデジットを算出する。
     *
     * @param text 解析対象
     * @return チェックデジット
     */
    fun computeCheckDigit(text: String): Int {
        // チェックデータを数値化する
        val array = IntArray(text.length) {
            // Weights 7, 3, 1 repeat and the sum is taken mod 10. "520727" gives 35+6+0+49+6+7 =
            // 103, so 3; empty text gives 0.
            toNumericValue(text[it])
        }.toList()

        // 各桁に重みを設定する
        // 7 , 3 , 1 , 7 , 3 , 1 ....
        val weightVariable = intArrayOf(7, 3, 1)

        // 7 3 1 ループで乗算し、その結果を合計する。
        val result = array.mapIndexed { index, value ->
            value * weightVariable[index % 3]
        }.sum()
        // 余剰を算出
        return result % 10
    }

    /**
     * チェックデジット検査用の数値変換。
     *
     * @param char 変換対象
     * @return 対応数値
     */
    fun toNumericValue(char: Char): Int {
        if (char == '<') {
            return 0
        }
        val digit = char.code - '0'.code
        if (digit in 0..9) {
            return digit
        }
        val letter = char.code - 'A'.code + 10
        // Letters map A=10 to Z=35, so 'L' is 21; characters between '9' and 'A' or above 'Z'
        // throw.
        if (letter < 10 || 35 < letter) {
            throw IllegalArgumentException("変換対象ではありません。 ( $char )")
        }
        return letter
    }
}
