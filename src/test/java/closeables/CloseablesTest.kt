package closeables

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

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
