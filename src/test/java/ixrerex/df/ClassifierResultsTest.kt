/*
 * Checks that TaskMapper and IdTypeResult pick their entry at the first highest score: the tie at
 * 0.5 resolves to the earlier index and DL, an empty score array gives no entry, and two scores
 * given to IdTypeResult give an empty label.
 */
package ixrerex.df

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassifierResultsTest {

    @Test
    fun labelsComeFromTheFirstHighestScore() {
        assertEquals("FRONTSIDE", TaskMapper(floatArrayOf(0.2f, 0.8f)).label)
        assertEquals("P", IdTypeResult(floatArrayOf(0.1f, 0.2f, 0.3f, 0.4f)).label)
        assertEquals(KoinFactoryRegistrar("DL", 0.5f), IdTypeResult(floatArrayOf(0.1f, 0.5f, 0.5f, 0f)).entry)
        assertEquals("", IdTypeResult(floatArrayOf(0f, 1f)).label)
        assertNull(TaskMapper(FloatArray(0)).entry)
    }
}
