package io.nordario.app.infrastructure.datasource;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.k0_2;

public abstract class UriFragmentParser {

    // Splits the URI fragment "k1=v1&k2=v2" into a map of keys to values.
    public static final Map parseFragmentParams(URI uri)
    {
        // getFragment returns the decoded fragment, or null when the URI has no '#' part.
        String fragment = uri.getFragment();
        if (fragment != null) {
            Iterable pairs = kotlin.text.j_2.G0(fragment, new String[]{"&"}, false, 0, 6, null);
            if (pairs != null) {
                int capacity = kotlin.ranges.h_2.e(k0_2.e(kotlin.collections.q_2.y(pairs, 10)), 16);
                Map params = new LinkedHashMap<>(capacity);
                for (String pair : (Iterable<String>) pairs) {
                    // If a key appears twice, put keeps the later value, and LinkedHashMap keeps
                    // the first-seen key order.
                    params.put((String) kotlin.text.j_2.G0(pair, new String[]{"="}, false, 0, 6, null).get(0),
                            (String) kotlin.text.j_2.G0(pair, new String[]{"="}, false, 0, 6, null).get(1));
                }
                return k0_2.u(params);
            }
        }
        // With no fragment the result is null, not an empty map.
        return null;
    }
}
