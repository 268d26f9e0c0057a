/*
 * Declares a CharType enumeration nested in an otherwise empty class; it holds fourteen constants
 * and carries no behaviour of its own.
 */
package io.nordario.app.verification.shooting.detector.ocr

class MachineReadableTravelDocument {


    enum class CharType {
        documentType,
        documentTypeAdditional,
        separator,
        monthLeft,
        dateLeft,
        numeric,
        alphabet,
        sex,
        both,
        countryCode1,
        countryCode2,
        countryCode3,
        optionalData,
        optionalCheckDigit,
    }
}
