/*
 * Converts any failure into a NordarioVerificationException subtype. toNordarioException first
 * checks for known AppError cases, then hands other AppErrors to the Int extension, which maps
 * their HTTP status code.
 */
package io.nordario.sdk.infrastructure

import io.nordario.app.domain.model.AppError
import io.nordario.sdk.Canceled
import io.nordario.sdk.CertificationExpiredException
import io.nordario.sdk.DateOfBirthUnknownException
import io.nordario.sdk.InvalidPlanIdException
import io.nordario.sdk.InvalidPublicIdException
import io.nordario.sdk.InvalidTokenException
import io.nordario.sdk.NetworkException
import io.nordario.sdk.NordarioVerificationException
import io.nordario.sdk.UnexpectedException
import io.nordario.sdk.UsedPublicIdException

/**
 * Maps any failure to a NordarioVerificationException; unrecognised errors and AppErrors without
 * an HTTP status become UnexpectedException.
 */
internal class ErrorMapper {

    /**
     * Branch order matters because when takes the first match: the specific AppError cases must
     * come before the generic AppError arm. An existing SDK exception passes through unchanged.
     * For example, an AppError with status 404 becomes InvalidPublicIdException, while one with no
     * detail or status becomes UnexpectedException.
     */
    fun toNordarioException(exception: Throwable): NordarioVerificationException =
        when(exception) {
            is NordarioVerificationException -> exception
            is AppError.UnsupportedPlan -> InvalidPlanIdException()
            is AppError.NfcUnclearDateOfBirthError -> DateOfBirthUnknownException()
            is AppError.NfcInvalidCertificateError -> CertificationExpiredException()
            is AppError.ResidenceCardIcChipReadingSelfieMissing -> Canceled()
            is AppError.Io -> NetworkException()
            is AppError -> exception.detail?.httpStatusCode?.toNordarioException()
                ?: UnexpectedException()

            else -> UnexpectedException()
        }

    /**
     * Maps an HTTP status code to the matching SDK exception.
     */
    internal fun Int.toNordarioException(): NordarioVerificationException =
        when(this) {
            // Each listed status maps to one exception. Any other code, such as 500, becomes
            // UnexpectedException. Status 422 gives the same InvalidPlanIdException as
            // AppError.UnsupportedPlan.
            400 -> UsedPublicIdException()
            401 -> InvalidTokenException()
            404 -> InvalidPublicIdException()
            422 -> InvalidPlanIdException()
            else -> UnexpectedException()
        }
}
