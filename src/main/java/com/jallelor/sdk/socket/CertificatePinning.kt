/*
 * Parses each PEM string into an X.509 certificate and stores it in a new in-memory key store.
 * That store backs the trust manager of a new TLS context, and the returned builder uses that
 * context's socket factory.
 */
package com.jallelor.sdk.socket

import android.content.Context
import com.jallelor.sdk.scanstate.NetworkConfig.NetworkOptions
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * A client builder that trusts only the given certificates (PEM): the server's chain must lead to
 * one of them.
 */
internal fun enableCertificatePinning(context: Context, networkOptions: NetworkOptions): OkHttpClient.Builder {
    val factory = CertificateFactory.getInstance("X.509")
    // load(null, null) sets up an empty store, and entries cannot be set before this call.
    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    // Aliases follow list position: pinned-0, pinned-1 and so on. A PEM that cannot be parsed
    // makes generateCertificate throw.
    networkOptions.certificates.forEachIndexed { index, pem ->
        keyStore.setCertificateEntry("pinned-$index", factory.generateCertificate(ByteArrayInputStream(pem.toByteArray())))
    }
    // The first X509TrustManager is taken, and first() throws if the factory returns none.
    val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(keyStore) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()
    val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
    // The matching trust manager is passed alongside the socket factory, as OkHttp requires both.
    return OkHttpClient.Builder().sslSocketFactory(sslContext.socketFactory, trustManager)
}
