/*
 * Holds a finish signal: requestFinish sets the LiveData to Unit, and WebViewActivity finishes on
 * each value it observes.
 */
package io.nordario.app.component.webview.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class WebViewViewModel : ViewModel() {
    private val mutableFinishEvent: MutableLiveData<Unit> = MutableLiveData()
    val finishEvent: LiveData<Unit> = mutableFinishEvent

    fun requestFinish() {
        // Assigning value must happen on the main thread, and it notifies active observers right
        // away.
        mutableFinishEvent.value = Unit
    }
}
