/*
 * Checks how DeepLinkDataSource reads the token, return URL and OIDC ticket id from the fragment
 * of a URI. Only the first "=" splits a key from its value, percent escapes are decoded after
 * splitting, and a URI without a fragment or QR text that is no URI gives null.
 */
package io.nordario.app.infrastructure.datasource

import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links carry their parameters in the URI fragment "#k=v&...". */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDataSourceTest {
    private val dataSource = DeepLinkDataSource()

    @Test
    fun readsTokenReturnUrlAndTicketFromTheFragment() {
        val uri = URI.create("app://verify/#token=abc&return_url=https://shop.example/done&oidc_auth_transaction_ticket_id=t9")
        assertEquals("abc", dataSource.parseURI(uri))
        assertEquals(URI.create("https://shop.example/done"), dataSource.parseReturnUri(uri))
        assertEquals("t9", dataSource.getOidcTicketId(uri))
    }

    @Test
    fun encodedSeparatorsAndPaddingStayInTheirValues() {
        // The token's "==" padding stays in the value, and the return URL's escaped "&" and "="
        // decode only after the fragment is split, so "a=1&b=2" remains inside the return URL.
        val uri = URI.create("app://verify/#token=YWJj==&return_url=https%3A%2F%2Fshop.example%2Fdone%3Fa%3D1%26b%3D2")
        assertEquals("YWJj==", dataSource.parseURI(uri))
        assertEquals(URI.create("https://shop.example/done?a=1&b=2"), dataSource.parseReturnUri(uri))
    }

    @Test
    fun noFragmentOrBadQrTextGivesNull() {
        // The token sits in the query, not the fragment, so it isn't found.
        assertNull(dataSource.parseURI(URI.create("app://verify/?token=abc")))
        // The space and "^" are characters java.net.URI rejects, so the text can't be parsed and
        // null results.
        assertNull(dataSource.parseQRCodeString("not a uri ^"))
    }
}
