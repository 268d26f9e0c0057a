/*
 * Inflates the card layout for the parent without attaching it, then binds that view through data
 * binding.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.databinding.CountNumberOfShootingBinding

class ShootingCardViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(LayoutIds.nordario__item_sub_document_card_data_list, viewGroup, false)
) {
    /**
     * Nullable; when null, the adapter skips setting a model for this row.
     */
    val binding: CountNumberOfShootingBinding? = DataBindingUtil.bind(itemView)
}
