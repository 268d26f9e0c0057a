/*
 * Unchecked RuntimeException with a message-only constructor and a message-plus-cause constructor,
 * so methods can throw it without declaring it.
 */
package com.microblink.blinkcard.view.exception;

import androidx.annotation.NonNull;

public class NonLandscapeOrientationNotSupportedException extends RuntimeException {

    public NonLandscapeOrientationNotSupportedException(@NonNull String message) {
        super(message);
    }

    public NonLandscapeOrientationNotSupportedException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }
}
