/*
 * Binds the title row once at creation; the adapter never sets a view model on this binding and
 * only flushes pending bindings.
 */
package io.nordario.app.verification.allcomplete

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.databinding.LayoutOnlyBinding

internal class TitleItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding = DataBindingUtil.bind<LayoutOnlyBinding>(itemView)
}
