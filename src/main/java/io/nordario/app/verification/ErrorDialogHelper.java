package io.nordario.app.verification;

import kotlin.jvm.functions.Function0;

public abstract class ErrorDialogHelper {
    // Bit 2 of the mask drops the message, bit 4 drops the callback.
    public static void showErrorMessage(ActivityNavigator activityNavigator, String message, Function0 callback, int defaultsMask) {
        String shownMessage = (defaultsMask & 2) != 0 ? null : message;
        if ((defaultsMask & 4) != 0) {
            callback = null;
        }
        // The throwable argument is always null, and with a mask of 6 all three arguments are
        // null.
        activityNavigator.showError(null, shownMessage, callback);
    }
}
