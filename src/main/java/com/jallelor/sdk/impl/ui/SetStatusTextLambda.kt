/*
 * Replaces the debug text view's text with the given string. Callers run it on the main thread.
 */
package com.jallelor.sdk.impl.ui

internal class SetStatusTextLambda(private val activity: FullScreenActivity, private val text: String) {
    suspend operator fun invoke() {
        activity.debugTextView.text = text
    }
}
