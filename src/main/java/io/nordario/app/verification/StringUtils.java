/*
 * Joins prefix with the string form of value; a null value appends the text null.
 */
package io.nordario.app.verification;

public abstract class StringUtils {
    public static String concat(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
