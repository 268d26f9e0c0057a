/*
 * Tests a reporter that snapshots four FPS metric flows into a telemetry report, and the helpers
 * that format doubles and exceptions as text. The report reads each flow's value when
 * createTelemetry runs, so later changes to a flow do not reach it.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.impl.helpers.FpsMetricData
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FpsReporterTest {

    @Test
    fun telemetryIsASnapshotUnderShortWireNames() {
        val camera = MutableStateFlow(FpsMetricData(30.0, 28.0, 31.0, 90))
        val zero = MutableStateFlow(FpsMetricData(0.0, 0.0, 0.0, 0))
        // The first flow maps to "cfs" and the fourth to "ffs"; the two zero flows fill the
        // remaining slots.
        val report = FpsReporter(camera, zero, zero, MutableStateFlow(FpsMetricData(12.0, 10.0, 15.0, 36))).createTelemetry()
        // Written after the report is built, so the assertions below still see average 30.
        camera.value = FpsMetricData(1.0, 1.0, 1.0, 1)

        val telemetry = report.toJsonObject().getJSONObject("telemetry")
        assertEquals(listOf("cfs", "ffs", "rfs", "tte"), telemetry.keys().asSequence().sorted().toList())
        assertEquals(30.0, telemetry.getJSONObject("cfs").getDouble("avg"), 0.0)
        assertEquals(36, telemetry.getJSONObject("ffs").getInt("count"))
    }

    @Test
    fun formatsUseTwoDecimalsAndTheExceptionReason() {
        // Doubles are formatted to two decimals, so 0.756 becomes "0.76".
        assertEquals("0.76", 0.756.format())
        // An exception formats as "Exception: ", then its class name, a space and its message.
        assertEquals("Exception: JalleLorException boom", com.jallelor.sdk.core.exception.JalleLorException("boom").format())
    }
}
