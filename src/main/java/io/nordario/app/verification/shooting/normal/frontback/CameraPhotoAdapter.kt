/*
 * Fills a RecyclerView with captured images: each new row inflates a data-bound image layout, and
 * on bind it is resized to the shared itemWidth and given its CameraImageViewModel.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class CameraPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and nothing in this adapter notifies the view of changes.
     */
    val items = arrayListOf<CameraImageViewModel>()
    /**
     * Row width in pixels, truncated on bind, so 120.7 becomes 120.
     */
    var itemWidth = 0.0f

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemImageViewHolder.
        val actualHolder = holder as ItemImageViewHolder
        actualHolder.itemView.layoutParams.width = itemWidth.toInt()

        val item = items[position]
        actualHolder.binding?.apply {
            setViewModel(item)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemImageViewHolder(inflater, parent)
    }

    override fun getItemCount() = items.size

}
