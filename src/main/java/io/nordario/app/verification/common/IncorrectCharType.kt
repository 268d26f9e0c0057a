/*
 * Validation marker holding the expected CharType that a character did not match.
 */
package io.nordario.app.verification.common

data class IncorrectCharType(val charType: ValidatableUppercaseInputFilter.CharType) : CommonMarkerBase()

