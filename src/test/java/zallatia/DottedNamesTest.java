/*
 * Checks that DottedNames.middleSegment Base64-decodes the middle of a token of exactly three
 * dot-separated parts, and returns null otherwise.
 */
package zallatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DottedNamesTest {

    @Test
    public void middleOfAThreePartTokenIsDecoded() {
        // {"sub":"1"} in URL-safe Base64 without padding
        assertEquals("{\"sub\":\"1\"}", DottedNames.middleSegment("eyJhbGciOiJub25lIn0.eyJzdWIiOiIxIn0.c2ln"));
    }

    @Test
    public void aTokenWithoutThreePartsHasNoMiddle() {
        assertNull(DottedNames.middleSegment("a.b"));
        // An empty last part, four parts, null input and a middle with a character outside the
        // URL-safe Base64 alphabet all give null as well.
        assertNull(DottedNames.middleSegment("YQ.Yg."));
        assertNull(DottedNames.middleSegment("a.b.c.d"));
        assertNull(DottedNames.middleSegment(null));
        assertNull(DottedNames.middleSegment("a.b*.c"));
    }
}
