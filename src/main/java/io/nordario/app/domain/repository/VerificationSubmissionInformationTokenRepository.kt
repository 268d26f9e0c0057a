/*
 * Extracts a nullable token string from either a URI or QR code text.
 */
package io.nordario.app.domain.repository

import java.net.URI

interface VerificationSubmissionInformationTokenRepository {
    fun parseURI(uri: URI): String?
    fun parseQRCodeString(qrCodeString: String): String?
}
