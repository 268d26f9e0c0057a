/*
 * Row holder that inflates the image-confirm layout against the parent without attaching it and
 * exposes its data binding.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.databinding.FrontBackImageBinding

internal class ItemImageViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(LayoutIds.nordario__item_image_confirm, parent, false)) {

    /**
     * Nullable; when it is null, the adapter skips binding the row's view model.
     */
    val binding: FrontBackImageBinding? = DataBindingUtil.bind(itemView)
}
