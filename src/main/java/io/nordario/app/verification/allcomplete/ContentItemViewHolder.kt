/*
 * Creates the content row's data binding once, when the holder is built; the adapter then only
 * sets the row's view model on it.
 */
package io.nordario.app.verification.allcomplete

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.databinding.AllCompleteItemContentBinding

internal class ContentItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding = DataBindingUtil
        .bind<AllCompleteItemContentBinding>(itemView)
}
