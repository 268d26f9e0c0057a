package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

/**
 * The flow's screens as a stack: navigateTo puts a screen on top, exitCurrentScreen takes the top one
 * off. Whoever shows the screens (attached through NavigationManagerHolder) is told the top screen,
 * on the ui scheduler, after each change and when it attaches; null when the stack is empty.
 */
class IxsafenNavigation(private val schedulersProvider: SchedulersProvider) : Navigator {
    private val screens = ArrayDeque<Screen>()
    private var show: ((Screen?) -> Unit)? = null

    override fun navigateTo(screen: Screen) {
        synchronized(screens) { screens.addLast(screen) }
        showTop()
    }

    override fun exitCurrentScreen() {
        synchronized(screens) { screens.removeLastOrNull() }
        showTop()
    }

    internal fun attach(show: (Screen?) -> Unit) {
        this.show = show
        showTop()
    }

    internal fun detach() {
        show = null
    }

    private fun showTop() {
        schedulersProvider.ui.scheduleDirect {
            show?.invoke(synchronized(screens) { screens.lastOrNull() })
        }
    }
}
