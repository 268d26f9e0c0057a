/*
 * Recycler adapter that binds one captured bitmap per row and reports taps to
 * onSelectedImageListener.
 */
package io.nordario.app.verification.shooting.fallback.confirm

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the captured images and highlights the selected one.
 */
class ConfirmImageAdapter(
    private val images: List<Bitmap>,
    private val onSelectedImageListener: (Bitmap) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first image shows as selected before any tap.
     */
    var selectedPosition = 0
    /**
     * Pixel width applied to every item on bind, truncated by toInt; for example, 120.7F gives
     * 120.
     */
    var itemWidth = 0F

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConfirmImageViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ConfirmImageViewHolder

        // The listener captures the position this row was bound at.
        viewHolder.itemView.setOnClickListener {
            onItemClick(position)
        }
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            this.width = itemWidth.toInt()
        }
        holder.itemView.isSelected = selectedPosition == position
        ConfirmImageViewModel(images[position])
            .let {
                viewHolder.binding?.setViewModel(it)
                viewHolder.binding?.executePendingBindings()
            }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    private fun onItemClick(position: Int) {
        selectedPosition = position
        onSelectedImageListener(images[position])
        // Rebinds every row so the old highlight clears and the new one shows.
        notifyDataSetChanged()
    }
}
