/*
 * Unchecked exception, so callers do not have to declare it. It offers a message-only constructor
 * and a message-plus-cause constructor.
 */
package com.microblink.blinkcard.view.exception;

import androidx.annotation.NonNull;

public class CalledFromWrongThreadException extends RuntimeException {
    public CalledFromWrongThreadException(@NonNull String message) {
        super(message);
    }

    public CalledFromWrongThreadException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }
}
