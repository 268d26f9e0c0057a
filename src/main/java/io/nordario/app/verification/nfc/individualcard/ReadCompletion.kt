/*
 * IndividualCardEvent carrying the IndividualCardState held as nextPage.
 */
package io.nordario.app.verification.nfc.individualcard

data class ReadCompletion(val nextPage: IndividualCardState): IndividualCardEvent
