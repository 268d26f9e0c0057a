/*
 * Holds the MyNumberChecker passed in and has no other state or behavior.
 */
package io.nordario.app.verification.nfc.individualcard

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.detector.mynumber.MyNumberChecker

class IndividualCardQrReaderViewModel(
    val myNumberChecker: MyNumberChecker,
) : ViewModel()
