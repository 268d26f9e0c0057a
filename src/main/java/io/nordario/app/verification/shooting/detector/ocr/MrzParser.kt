package io.nordario.app.verification.shooting.detector.ocr

/**
 * A passport MRZ (ICAO 9303 TD3: two lines of 44 characters) being assembled from OCR variants:
 * [lines] start as filler '<', [mrzText] holds the issuing country once read, [format] gives the
 * positions of line 2's fields.
 */
class MrzParser {
    val lines: Array<CharArray> = Array(2) { CharArray(LINE_LENGTH) { '<' } }

    var mrzText: String = ""

    val format = Format()

    /**
     * Positions in line 2 (0-based): document number 0-8 and its check digit 9, nationality 10-12,
     * birth date YYMMDD 13-18 and check digit 19, sex 20, expiry date 21-26 and check digit 27,
     * optional data 28-41 and check digit 42, composite check digit 43. For US passports the
     * optional data is read as digits 28-36, a filler at 37 and digits 38-41.
     */
    class Format {
        val documentNumberRange = 0..8
        val documentNumberCheckDigit = 9
        val nationalityIndex1 = 10
        val nationalityIndex2 = 11
        val nationalityIndex3 = 12
        val birthDateRange = 13..18
        val birthMonthLeftIndex = 15
        val birthDateLeftIndex = 17
        val birthDateCheckDigit = 19
        val sexRange = 20..20
        val expiryDateRange = 21..26
        val expiryMonthLeftIndex = 23
        val expiryDateLeftIndex = 25
        val expiryDateCheckDigit = 27
        val optionalDataRange = 28..41
        val usaNumericRange1 = 28..36
        val usaSeparatorIndex = 37
        val usaNumericRange2 = 38..41
        val optionalDataCheckDigit = 42
        val compositeCheckDigit = 43

        /** First digit of a month (01-12). */
        val monthLeftChars = setOf('0', '1')

        /** First digit of a day (01-31). */
        val dateLeftChars = setOf('0', '1', '2', '3')

        /** M, F, or filler for unspecified. */
        val sexChars = setOf('M', 'F', '<')
    }

    companion object {
        const val LINE_LENGTH = 44

        fun isNumeric(c: Char): Boolean = c in '0'..'9'

        /** Country codes are upper-case letters, padded with filler. */
        fun isCountryCodeChar(c: Char): Boolean = c in 'A'..'Z' || c == '<'
    }
}
