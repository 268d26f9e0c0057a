/*
 * Lets a coroutine suspend until a view property animation runs its end action.
 */
package io.nordario.app.library.common.extension

import android.view.ViewPropertyAnimator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun ViewPropertyAnimator.await(): Unit =
    suspendCoroutine { cont ->
        withEndAction { cont.resume(Unit) }
    }
