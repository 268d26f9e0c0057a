/*
 * Turns the raw '#' fragment of a URI into a key-to-value map, splitting on '&' and then on the
 * first '=', and decoding each side as UTF-8 while keeping '+' literal. Empty pieces such as the
 * middle of "a=1&&b=2" are skipped. A URI without a fragment yields null, not an empty map.
 */
package io.nordario.app.infrastructure.datasource;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class UriFragmentParser {

    // Splits the URI fragment "k1=v1&k2=v2" into a map of keys to values.
    public static final Map<String, String> parseFragmentParams(URI uri)
    {
        // getRawFragment returns the still-encoded fragment, or null when the URI has no '#' part.
        String fragment = uri.getRawFragment();
        if (fragment != null) {
            Iterable<String> pairs = kotlin.text.StringsKt.split(fragment, new String[]{"&"}, false, 0);
            if (pairs != null) {
                int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10)), 16);
                Map<String, String> params = new LinkedHashMap<>(capacity);
                for (String pair : pairs) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    // Limit 2 splits only at the first '=': "t=a=b" gives key "t" and value "a=b",
                    // and "flag" gives value "". A repeated key keeps its last value.
                    List<String> keyValue = kotlin.text.StringsKt.split(pair, new String[]{"="}, false, 2);
                    params.put(decodeComponent(keyValue.get(0)),
                            keyValue.size() > 1 ? decodeComponent(keyValue.get(1)) : "");
                }
                return MapsKt.toMap(params);
            }
        }
        return null;
    }

    private static String decodeComponent(String s)
    {
        try {
            // '+' is escaped first because URLDecoder would turn it into a space, so "a+b" stays
            // "a+b" while "%20" still becomes a space.
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
