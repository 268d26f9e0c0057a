/*
 * Drops every later click until the clicked view runs the posted ENABLE_AGAIN, using one flag
 * shared by all listener instances through the companion object.
 */
package io.nordario.app.library.common.view

import android.view.View

abstract class DebouncingOnClickListener : View.OnClickListener {

    companion object {
        private var enabled = true

        private val ENABLE_AGAIN = Runnable { enabled = true }
    }

    abstract fun doClick(v: View)

    final override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.post(ENABLE_AGAIN)
            doClick(v)
        }
    }
}
