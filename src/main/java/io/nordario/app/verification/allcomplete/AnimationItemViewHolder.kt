/*
 * Creates the animation row's binding once, when the holder is built, so each later bind reuses it
 * and only sets and starts the animation.
 */
package io.nordario.app.verification.allcomplete

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.databinding.AnimationLayoutBinding

internal class AnimationItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding =
        DataBindingUtil.bind<AnimationLayoutBinding>(itemView)
}
