/*
 * Pairs the bitmap an MRZ was read from with the extracted document details.
 */
package io.nordario.app.verification.shooting.detector.ocr

import android.graphics.Bitmap
import io.nordario.app.domain.model.MrzInfo

class MrzOcrResult(val image: Bitmap, val mrzInfo: MrzInfo)
