package io.nordario.app.library.common.livedata

/**
 * Wraps a value sent through LiveData so that it is acted on once: getContentIfNotHandled gives
 * the content the first time and null after that, while content can always be read.
 */
open class Event<out T>(val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
