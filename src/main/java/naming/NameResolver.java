package naming;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Decodes the segments of a dotted token. */
public final class NameResolver {

    private NameResolver() {}

    /**
     * Decodes one segment: URL-safe Base64, padding optional, read as UTF-8 text. Returns null for
     * a null segment or one that is not valid Base64.
     */
    public static String decodeSegment(String segment) {
        if (segment == null) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(segment), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
