/*
 * Checks one worked case of ToPreviewCoordinatesTransformer: a face box in a 640 by 480 frame
 * mapped into a 1280 by 720 preview.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.mapper

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToPreviewCoordinatesTransformerTest {

    @Test
    fun faceKeepsItsProportionsAroundTheMappedCentre() {
        val result = ToPreviewCoordinatesTransformer().transform(
            IxsafenRectF(0f, 0f, 640f, 480f),
            IxsafenRectF(100f, 100f, 200f, 180f),
            IxsafenRectF(0f, 0f, 1280f, 720f),
        )
        // The centre (150, 140) maps to (300, 210), x times 2 and y times 1.5. The 100 by 80 box
        // becomes 175 by 140, both sides times 1.75.
        assertEquals(IxsafenRectF(212.5f, 140f, 387.5f, 280f), result)
    }
}
