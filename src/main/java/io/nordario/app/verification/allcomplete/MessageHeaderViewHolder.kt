/*
 * Creates the header row's data binding once, when the holder is built; the adapter then only sets
 * the header view model on it and flushes.
 */
package io.nordario.app.verification.allcomplete

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.databinding.AllCompleteMessageHeaderBinding

internal class MessageHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding =
        DataBindingUtil.bind<AllCompleteMessageHeaderBinding>(itemView)
}
