/*
 * Fills a RecyclerView with one row per entry of the view model's identity document spec list.
 * Each row is inflated and wrapped in an IdentityViewHolder. It is then bound to a fresh
 * IdentityItemViewModel built from the entry at its position, and a click on the row passes that
 * model to the callback.
 */
package io.nordario.app.verification.selectidentity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.R

internal class IdentityAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: SelectIdentityViewModel,
    val callback: (IdentityItemViewModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count and each bound row come from mapping the same list, so they agree only while that
     * list stays unchanged between calls.
     */
    override fun getItemCount(): Int = viewModel.processManagementUseCase.identityDocumentSpecList
        .map { IdentityItemViewModel(it) }.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IdentityViewHolder) {
            val model = viewModel.processManagementUseCase.identityDocumentSpecList
                .map { IdentityItemViewModel(it) }[position]
            holder.itemView.onSafeClick(holder.lifecycleOwner) { callback(model) }
            holder.binding?.let {
                it.setViewModel(model)
                it.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        IdentityViewHolder(
            lifecycleOwner,
            LayoutInflater.from(parent.context).inflate(R.layout.nordario__item_identity, parent, false)
        )
}
