/*
 * Appends a fragment's string form and then a message to a caller-supplied StringBuilder, and
 * returns the whole buffer as text.
 */
package io.nordario.app.verification.common.error;

import androidx.fragment.app.Fragment;

public abstract class ErrorTextBuilder {

    /**
     * StringBuilder に Fragment と文字列を追記して文字列にする
     */
    public static String buildErrorText(
            StringBuilder stringBuilder,
            Fragment errorFragment,
            String defaultMessage
    ) {
        // Text already in the builder stays at the front and the builder is left changed; a null
        // fragment or message is appended as the text null.
        stringBuilder.append(errorFragment);
        stringBuilder.append(defaultMessage);
        return stringBuilder.toString();
    }
}
