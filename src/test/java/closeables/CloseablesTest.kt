package closeables

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric like every test here: Kotlin's addSuppressed reads android.os.Build, which
// outside the sandbox fails and breaks the Robolectric tests that run after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
class CloseablesTest {
    private class Failing : AutoCloseable {
        var closed = 0
        override fun close() {
            closed++
            throw IllegalStateException("close failed")
        }
    }

    @Test
    fun closingBecauseOfACauseKeepsTheCauseAndAttachesTheCloseFailure() {
        val resource = Failing()
        val cause = RuntimeException("work failed")
        resource.closeFinally(cause)
        assertEquals(1, resource.closed)
        assertEquals("close failed", cause.suppressed.single().message)
    }

    @Test
    fun closingWithoutACauseThrowsTheCloseFailure() {
        val resource = Failing()
        val thrown = runCatching { resource.closeFinally(null) }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
        assertEquals(1, resource.closed)
        val nothing: AutoCloseable? = null
        assertSame(Unit, nothing.closeFinally(null))
    }
}
