/*
 * View helpers that defer work until layout or insets are known, and read keyboard state, bounds
 * and lifecycle state.
 */
package io.nordario.app.library.common.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener stays registered through zero-size passes, so f runs once, on the first
            // layout with a nonzero size.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun View.getStatusBarHeightPx(f: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        view.setOnApplyWindowInsetsListener(null)
        f(windowInsets.systemWindowInsetTop)
        ViewCompat.onApplyWindowInsets(view, windowInsets)
    }
}

fun View.isKeyboardShown(): Boolean {
    val activityHeight = rootView.height
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    // Counts as shown when more than 15% is hidden, e.g. root 2000 px, visible 1600: 400 > 300, so
    // true.
    return (activityHeight - r.height()) > (activityHeight * 0.15)
}

fun View.rect(): Rect = Rect(left, top, right, bottom)

fun View.runOnlyResume(f: () -> Unit) =
    findViewTreeLifecycleOwner()?.lifecycle?.currentState.let {
        if (it == Lifecycle.State.RESUMED) {
            f()
        } else {
        }
    }
