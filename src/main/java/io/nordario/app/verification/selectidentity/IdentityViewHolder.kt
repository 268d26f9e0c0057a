/*
 * Holds one identity row: the data binding obtained from the inflated view, and the lifecycle
 * owner that the adapter hands to onSafeClick.
 */
package io.nordario.app.verification.selectidentity

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.databinding.IdentityItemBaseBinding

internal class IdentityViewHolder(
    val lifecycleOwner: LifecycleOwner,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val binding: IdentityItemBaseBinding? = DataBindingUtil.bind(itemView)
}
