/*
 * A binding adapter for messageAndAnimation: a non-blank message is stored and faded in, while a
 * blank one fades the header out and keeps the old text.
 */
package io.nordario.app.library.common.presentation.view

import android.animation.ObjectAnimator
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * メッセージ表示時にフェードイン／フェードアウトのアニメーションを行うバインディングアダプタ
 */

private fun MessageHeaderView.play(isShow: Boolean) {
    // Animates alpha from its current value to the target over 500 ms.
    ObjectAnimator.ofFloat(
        this,
        View.ALPHA,
        if (isShow) 1.0f else 0.0f
    ).setDuration(500).also { it.start() }
}

@BindingAdapter("messageAndAnimation")
fun MessageHeaderView.setMessageAndAnimation(message: String) {
    if (!message.isBlank()) {
        this.message = message
        play(true)
    } else {
        play(false)
    }
}
