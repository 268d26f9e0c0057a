/*
 * Tests a factory that builds an OkHttp client and a request for a URL from network options. The
 * connect timeout comes from the options' seconds and the ping interval is fixed. Certificates
 * given in the options replace the default trust, so the client accepts only those issuers.
 */
package com.jallelor.sdk.socket

import com.jallelor.sdk.scanstate.NetworkConfig.NetworkOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun clientUsesTheTimeoutPingAndUrl() {
        // NetworkOptions(7) gives 7 seconds, which the client holds as 7000 ms.
        val api = HttpClientFactory.createClient("https://capture.test/stream/t1", context, NetworkOptions(7))
        assertEquals(7_000, api.okHttpClient.connectTimeoutMillis)
        // Five seconds are used whatever the options say.
        assertEquals(5_000, api.okHttpClient.pingIntervalMillis)
        // The request targets the URL exactly as given.
        assertEquals("https://capture.test/stream/t1", api.request.url.toString())
    }

    @Test
    fun givenCertificatesAreTheOnlyTrustedOnes() {
        val plain = HttpClientFactory.createClient("https://capture.test/", context, NetworkOptions(7))
        // One PEM certificate in the options yields a trust manager listing only that certificate
        // as an accepted issuer.
        val pinned = HttpClientFactory.createClient("https://capture.test/", context, NetworkOptions(7, listOf(PEM)))
        val issuers = pinned.okHttpClient.x509TrustManager!!.acceptedIssuers
        assertEquals(listOf("CN=capture.test"), issuers.map { it.subjectX500Principal.name })
        // A client with its own certificates gets a socket factory of its own, different from the
        // one without.
        assertNotSame(plain.okHttpClient.sslSocketFactory, pinned.okHttpClient.sslSocketFactory)
    }

    private companion object {
        /**
         * A self-signed certificate, used here as the only trusted issuer; the test expects its
         * subject to read CN=capture.test. The raw string starts and ends with a line break, so
         * those go to the factory as part of the text.
         */
        const val PEM = """
-----BEGIN CERTIFICATE-----
MIIBgzCCASmgAwIBAgIUDwE6pWSUhLEI1wzKA0FWyUo60Q8wCgYIKoZIzj0EAwIw
FzEVMBMGA1UEAwwMY2FwdHVyZS50ZXN0MB4XDTI2MTIxNTIwNTMzN1oXDTM2MTIx
MjIwNTMzN1owFzEVMBMGA1UEAwwMY2FwdHVyZS50ZXN0MFkwEwYHKoZIzj0CAQYI
KoZIzj0DAQcDQgAE8F+rvlNQQuD7h7oRZjyKwIpdhM3yrz1G6BzBoiNKIK+lQYA1
wHjib0PjCd376EX011OYio1NOnBmgV4qfQFSvaNTMFEwHQYDVR0OBBYEFPYXgEls
j1bdwtnsTD4KT6Sg0rQWMB8GA1UdIwQYMBaAFPYXgElsj1bdwtnsTD4KT6Sg0rQW
MA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIhAN/BioSQ1ZZo236K
WwGG43N/Xtv3qvZVD3sLJVuiZ1HZAiAqNiY9AA8WaYWtYbA5cZsiJIxYy2rQMDwL
fhnC5wakEA==
-----END CERTIFICATE-----
"""
    }
}
