/*
 * Holder for one confirm image row: it inflates the item layout without attaching it, as
 * RecyclerView requires, and makes its data binding once per holder for reuse across binds.
 */
package io.nordario.app.verification.shooting.fallback.confirm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.databinding.FallbackConfirmBinding

class ConfirmImageViewHolder(
    viewGroup: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(LayoutIds.nordario__item_confirm_image, viewGroup, false)
) {

    val binding: FallbackConfirmBinding? = DataBindingUtil.bind(itemView)
}
