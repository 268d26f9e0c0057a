/*
 * Shows a fixed list of CardViewModel rows in a RecyclerView; each row is a data-bound card whose
 * view model is set when it binds.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ShootingCardAdapter(
        private val items: List<CardViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The cast holds because onCreateViewHolder only creates ShootingCardViewHolder; a null
     * binding leaves the row unset.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShootingCardViewHolder).binding?.let {
            it.setViewModel(items[position])
            it.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShootingCardViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
