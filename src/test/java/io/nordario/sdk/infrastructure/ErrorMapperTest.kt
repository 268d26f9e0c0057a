/*
 * Pins how internal AppError values map to the SDK's public exceptions. Server errors are mapped
 * by HTTP status, with 500 and a missing status both falling back to UnexpectedException. An
 * UnsupportedPlan error carrying 401 still maps to InvalidPlanIdException instead of
 * InvalidTokenException, Io maps to NetworkException, and an exception that is not an AppError
 * becomes UnexpectedException.
 */
package io.nordario.sdk.infrastructure

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.sdk.InvalidPlanIdException
import io.nordario.sdk.InvalidPublicIdException
import io.nordario.sdk.InvalidTokenException
import io.nordario.sdk.NetworkException
import io.nordario.sdk.UnexpectedException
import io.nordario.sdk.UsedPublicIdException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMapperTest {

    private val mapper = ErrorMapper()

    /**
     * Builds a server error with only a status code; null models a response without one.
     */
    private fun server(status: Int?) = AppError.Server(AppErrorDetail(httpStatusCode = status))

    @Test
    fun httpStatusesMapToThePublicExceptions() {
        assertTrue(mapper.toNordarioException(server(400)) is UsedPublicIdException)
        assertTrue(mapper.toNordarioException(server(401)) is InvalidTokenException)
        assertTrue(mapper.toNordarioException(server(404)) is InvalidPublicIdException)
        assertTrue(mapper.toNordarioException(server(422)) is InvalidPlanIdException)
        assertTrue(mapper.toNordarioException(server(500)) is UnexpectedException)
        assertTrue(mapper.toNordarioException(server(null)) is UnexpectedException)
    }

    @Test
    fun specificErrorsWinOverTheStatus() {
        assertTrue(mapper.toNordarioException(AppError.UnsupportedPlan(AppErrorDetail(httpStatusCode = 401))) is InvalidPlanIdException)
        assertTrue(mapper.toNordarioException(AppError.Io()) is NetworkException)
        assertTrue(mapper.toNordarioException(IllegalStateException()) is UnexpectedException)
    }
}
