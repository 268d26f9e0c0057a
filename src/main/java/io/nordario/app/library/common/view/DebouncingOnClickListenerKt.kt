/*
 * Attaches click handlers to views: onDebouncingClick goes through DebouncingOnClickListener's
 * post-based shared flag, and onSafeClick goes through SafeClickListener with a 100 ms gap and a
 * lifecycle gate.
 */
@file:JvmName("DebouncingOnClickListenerKt")

package io.nordario.app.library.common.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun View.onDebouncingClick(listener: (View) -> Unit) {
    setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(v: View) {
            listener(v)
        }
    })
}

// 画面遷移などに伴う以降操作中のボタン連打などを防ぐ
fun View.onSafeClick(
    lifecycleOwnerOrFragment: LifecycleOwner,
    callback: ((View) -> Unit)
) {
    // For a Fragment, clicks are gated by its viewLifecycleOwner, which exists only while the
    // fragment's view does.
    val lifecycleOwner = lifecycleOwnerOrFragment.let {
        if (it is Fragment) {
            it.viewLifecycleOwner
        } else {
            it
        }
    }

    setOnClickListener(SafeClickListener(lifecycleOwner.lifecycle, 100) { v ->
        callback(v)
    })
}
