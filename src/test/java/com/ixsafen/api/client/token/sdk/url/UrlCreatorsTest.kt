/*
 * Checks that the API and auth URL creators take baseUrl and authUrl from the token's payload, and
 * fall back to the default host when these are absent.
 */
package com.ixsafen.api.client.token.sdk.url

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlCreatorsTest {

    /**
     * A token of three parts joined by dots; the middle part is the JSON payload in URL-safe
     * Base64 with no padding or wrapping.
     */
    private fun token(payload: String) = "h." +
        Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".s"

    @Test
    fun urlsComeFromTheTokenElseTheDefaults() {
        val token = token("""{"baseUrl":"https://eu.api.test","authUrl":"https://auth.test"}""")
        assertEquals("https://eu.api.test", ApiUrlCreatorImpl().createApiUrl(token))
        // AuthUrlCreator appends /v3/ to the authUrl it found.
        assertEquals("https://auth.test/v3/", AuthUrlCreator().createApiUrl(token))

        val bare = token("""{"sub":"x"}""")
        assertEquals("https://api.ixsafen.com", ApiUrlCreatorImpl().createApiUrl(bare))
        assertEquals("https://api.ixsafen.com/v3/", AuthUrlCreator().createApiUrl(bare))
        // A value with no dots falls back to the default as well.
        assertEquals("https://api.ixsafen.com", ApiUrlCreatorImpl().createApiUrl("not-a-jwt"))
    }
}
