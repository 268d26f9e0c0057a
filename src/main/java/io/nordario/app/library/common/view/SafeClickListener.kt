/*
 * Forwards a click to clickListener only while the lifecycle is RESUMED and at least waitInterval
 * milliseconds of elapsedRealtime have passed since the last forwarded click.
 */
package io.nordario.app.library.common.view

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle

internal class SafeClickListener(
    private val lifecycle: Lifecycle,
    private var waitInterval: Int,
    private val clickListener: View.OnClickListener
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            // ignore the click if the lifecycle not in a RESUMED state
            return
        }

        // Dropped clicks leave lastTimeClicked unchanged, so the gap counts from the last accepted
        // click: with waitInterval 100 and a last accept at 5000, a click at 5080 is dropped and
        // one at 5100 passes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < waitInterval) {
            return
        }

        lastTimeClicked = SystemClock.elapsedRealtime();
        clickListener.onClick(v)
    }
}
