package io.nordario.app.infrastructure.datasource;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class UriFragmentParser {

    // Splits the URI fragment "k1=v1&k2=v2" into a map of keys to values.
    public static final Map<String, String> parseFragmentParams(URI uri)
    {
        // getFragment returns the decoded fragment, or null when the URI has no '#' part.
        String fragment = uri.getFragment();
        if (fragment != null) {
            Iterable<String> pairs = kotlin.text.StringsKt.split(fragment, new String[]{"&"}, false, 0);
            if (pairs != null) {
                int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10)), 16);
                Map<String, String> params = new LinkedHashMap<>(capacity);
                for (String pair : pairs) {
                    // If a key appears twice, put keeps the later value, and LinkedHashMap keeps
                    // the first-seen key order.
                    params.put(kotlin.text.StringsKt.split(pair, new String[]{"="}, false, 0).get(0),
                            kotlin.text.StringsKt.split(pair, new String[]{"="}, false, 0).get(1));
                }
                return MapsKt.toMap(params);
            }
        }
        // With no fragment the result is null, not an empty map.
        return null;
    }
}
