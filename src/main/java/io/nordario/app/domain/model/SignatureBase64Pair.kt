/*
 * Pairs a Base64 signature with a Base64 certificate, each in its own value class. The certificate
 * can check its own validity period against the current time.
 */
package io.nordario.app.domain.model

import java.io.ByteArrayInputStream
import java.io.Serializable
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateFactory
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.Base64

/**
 * Base64 の署名と証明書の組
 */
data class SignatureBase64Pair(
    val signature: Signature,
    val certificate: Certificate,
) : Serializable {

    data class Signature(val value: String) : Serializable

    data class Certificate(val value: String) : Serializable {
        /**
         * X.509 証明書として読み、今日が有効期間内かを確かめる。
         */
        @Throws(CertificateExpiredException::class, CertificateNotYetValidException::class)
        fun checkValidity() {
            // The MIME decoder skips line separators and other characters outside the Base64
            // alphabet. Bad padding still throws IllegalArgumentException.
            val bytes = Base64.getMimeDecoder().decode(value)
            val certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
            certificate.checkValidity()
        }
    }
}
