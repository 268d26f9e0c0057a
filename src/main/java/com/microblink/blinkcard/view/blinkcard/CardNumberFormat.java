/*
 * Describes how a card number is split into digit groups for display, stored as the positions in
 * formatted text where spaces fall, and maps issuers to such formats. forIssuer hands out shared
 * instances. isBoundary tells the validator where to add or drop a space while typing, and format
 * rebuilds a whole string.
 */
package com.microblink.blinkcard.view.blinkcard;

import com.microblink.blinkcard.entities.recognizers.blinkcard.Issuer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CardNumberFormat {
    private final static Map<Issuer, CardNumberFormat> formatsByIssuer;

    static {
        formatsByIssuer = new HashMap<>();

        formatsByIssuer.put(Issuer.Other, new CardNumberFormat(4, 4, 4));
        formatsByIssuer.put(Issuer.Visa, new CardNumberFormat(4, 4, 4));
        formatsByIssuer.put(Issuer.AmericanExpress, new CardNumberFormat(4, 6));
        formatsByIssuer.put(Issuer.ChinaUnionPay, new CardNumberFormat(4, 4, 4));
        formatsByIssuer.put(Issuer.Mastercard, new CardNumberFormat(4, 4, 4));
        formatsByIssuer.put(Issuer.Maestro, new CardNumberFormat(4, 4));
        formatsByIssuer.put(Issuer.Diners, new CardNumberFormat(4, 4, 4));
        formatsByIssuer.put(Issuer.DiscoverCard, new CardNumberFormat(4, 4, 4));
        formatsByIssuer.put(Issuer.Jcb, new CardNumberFormat(4, 4, 4));
    }

    private final List<Integer> boundaries = new ArrayList<>();

    /**
     * Each group size adds the index just past its digits, counting one space per earlier group:
     * sizes 4, 4, 4 give 4, 9 and 14, and sizes 4, 6 give 4 and 11.
     */
    CardNumberFormat(Integer... groupSizes) {
        int sum = 0;
        for (Integer groupSize : groupSizes) {
            sum += groupSize;
            boundaries.add(sum);
            ++sum;
        }

        // The closing boundary at 100 lets the last group run on, so 4, 4, 4 formats 16 digits as
        // 1234 5678 9012 3456.
        boundaries.add(100); // make sure all numbers are formatted
    }

    /**
     * Issuers missing from the map get the Other format.
     */
    static CardNumberFormat forIssuer(Issuer issuer) {
        if (formatsByIssuer.containsKey(issuer)) {
            return formatsByIssuer.get(issuer);
        } else {
            return formatsByIssuer.get(Issuer.Other);
        }
    }

    /**
     * Equal when the boundary lists match, so the Visa and Mastercard formats are equal even
     * though they are different objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || CardNumberFormat.class != obj.getClass()) {
            return false;
        } else {
            CardNumberFormat other = (CardNumberFormat) obj;
            if (other.boundaries.size() != boundaries.size()) {
                return false;
            }

            for (int i = 0; i < boundaries.size(); i++) {
                if (!other.boundaries.get(i).equals(boundaries.get(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    boolean isBoundary(int idx) {
        return boundaries.contains(idx);
    }

    /**
     * Strips spaces, then copies the digits up to each boundary and adds a space. offset turns
     * boundary positions, which count spaces, into positions in the unspaced text. For
     * 4111111111111111 the ends are 4, 8 and 12; then 97 exceeds the length, so the rest is copied
     * and the loop stops. Text that ends exactly at a group end leaves a trailing space, which
     * trim removes.
     */
    String format(String text) {
        text = text.replaceAll(" ", "");
        int len = text.length();
        int start = 0;
        int offset = 0;
        StringBuilder builder = new StringBuilder();
        for (Integer boundary : boundaries) {
            int end = boundary - offset;
            if (start < len) {
                if (end > len) {
                    builder.append(text.substring(start, len));
                    break;
                } else {
                    builder.append(text.substring(start, end));
                    builder.append(" ");
                    ++offset;
                    start = end;
                }
            } else {
                break;
            }
        }

        return builder.toString().trim();
    }
}
