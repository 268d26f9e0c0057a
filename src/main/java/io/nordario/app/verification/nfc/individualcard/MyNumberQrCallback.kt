/*
 * Checks scanned QR text as a 12-digit number whose last digit is a check digit. If it passes, the
 * activity finishes with that text as its result; otherwise an error dialog is shown. The
 * fragment's needsRefresh flag lets only one scan be handled until it is set again.
 */
package io.nordario.app.verification.nfc.individualcard

import android.app.Activity
import android.content.Intent
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

internal class MyNumberQrCallback(val fragment: IndividualCardQrReaderFragment): BarcodeCallback {
    override fun barcodeResult(barcodeResult: BarcodeResult?) {
        if (barcodeResult == null) return
        if (!fragment.needsRefresh) return
        // The flag is cleared before validation, so later results return early whether this scan
        // passes or fails.
        fragment.needsRefresh = false
        val myNumberText = barcodeResult.text
        fragment.viewModel.myNumberChecker.let {
            // Anything other than ASCII digits is rejected
            val myNumber = if (myNumberText.all { c -> c in '0'..'9' }) {
                myNumberText.map { c ->
                    Character.getNumericValue(c)
                }
            } else {
                emptyList()
            }
            // Text that is empty or has a non-digit gives a list that fails this size check and
            // falls through to the error dialog.
            if (myNumber.size == 12) {
                val eleventh = myNumber.last()
                // Weights are applied counting from the rightmost of the first 11 digits
                val firstTen = myNumber.subList(0, 11).reversed()

                // Going from the right, the weights run 2 to 7 and then 2 to 6. For example, the
                // eleven digits 00000000001 give sum 2 and remainder 2, so the check digit must be
                // 9.
                val times = firstTen.foldIndexed(listOf<Int>()) { i, acc, c ->
                    val counter = if (i + 1 <= 6) {
                        i + 1 + 1
                    } else {
                        i + 1 - 5
                    }
                    acc + listOf(c * counter)
                }

                val sum = times.sum().rem(11)
                val isOk = when (sum) {
                    0, 1 -> eleventh == 0
                    else -> eleventh == 11 - sum
                }

                if (isOk) {
                    // With no activity, nothing is delivered, but the method still returns without
                    // showing the error dialog.
                    fragment.activity?.let { activity ->
                        val data = Intent().putExtra("my_number_key", myNumberText)
                        activity.setResult(Activity.RESULT_OK, data)
                        activity.finish()
                    }
                    return
                }
            }
            fragment.navigator.showNordarioDesignedDialog(IndividualCardQrReaderFragment.MyNumberScanErrorContent())
        }
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
    }
}
