package closeables

/**
 * Closes this [AutoCloseable]. When it is being closed because of [cause], an exception thrown by
 * [AutoCloseable.close] is added to the suppressed exceptions of [cause] (see [Throwable.addSuppressed])
 * instead of being thrown.
 *
 * Does nothing if this [AutoCloseable] is `null`.
 */
fun AutoCloseable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The original failure stays the one thrown, and the close failure is attached to it
            // as suppressed.
            cause.addSuppressed(closeException)
        }
}
