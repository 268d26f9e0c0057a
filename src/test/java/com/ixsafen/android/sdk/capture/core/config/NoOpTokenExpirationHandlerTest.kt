/*
 * Checks that NoOpTokenExpirationHandler survives a Parcel round trip and that refreshToken never
 * calls back.
 */
package com.ixsafen.android.sdk.capture.core.config

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoOpTokenExpirationHandlerTest {

    @Test
    fun survivesParcellingAndNeverRefreshes() {
        val parcel = Parcel.obtain()
        NoOpTokenExpirationHandler().writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val handler = NoOpTokenExpirationHandler.CREATOR.createFromParcel(parcel)
        // Reading back used exactly what was written, so the read position ends at the data size.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()

        val tokens = mutableListOf<String>()
        handler.refreshToken(RuntimeEnvironment.getApplication()) { tokens += it }
        // The callback was never invoked, so no token was collected.
        assertEquals(emptyList<String>(), tokens)
    }
}
