/*
 * Reasons an upload failed, as one sealed type; only InvalidCertificate carries a message.
 */
package com.ixsafen.android.sdk.capture.upload

/** Why an upload failed. */
sealed class ErrorType {
    object TokenExpired : ErrorType()
    data class InvalidCertificate(val message: String) : ErrorType()
    object Network : ErrorType()
    object Generic : ErrorType()
}
