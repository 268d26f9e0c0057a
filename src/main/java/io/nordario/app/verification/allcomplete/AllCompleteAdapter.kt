/*
 * Feeds a RecyclerView from a list of AllCompleteItemViewModel rows, with one view holder class
 * per AllCompleteItemType. getItemViewType hands RecyclerView the enum ordinal. onCreateViewHolder
 * maps that ordinal back to the enum to inflate its layoutRes and pick the holder, and
 * onBindViewHolder casts the row to its concrete subclass according to the holder's class. The
 * list is held by reference and read by index, so whoever edits it must notify the adapter
 * afterwards.
 */
package io.nordario.app.verification.allcomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class AllCompleteAdapter(list: ArrayList<AllCompleteItemViewModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = list

    /**
     * The view type is the enum ordinal, for example 3 for CONTENT, so the order of the enum
     * entries decides these ints.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.ordinal
    }

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The holder's class picks the branch, and each cast below relies on the row at this
        // position having the matching subclass; both come from the same itemType, and a mismatch
        // would throw ClassCastException.
        when (holder) {
            is MessageHeaderViewHolder -> {
                val viewModel = getItem(position)
                        as AllCompleteItemMessageHeaderViewModel
                holder.binding?.apply {
                    setViewModel(viewModel)
                    // Applies the new values at once, so a recycled row does not briefly show its
                    // previous item.
                    executePendingBindings()
                }
            }
            is AnimationItemViewHolder -> {
                val data = getItem(position)
                        as AllCompleteItemAnimationViewModel
                holder.binding?.apply {
                    animationView.apply {
                        // The animation is loaded and started on every bind, so it restarts
                        // whenever the row is rebound.
                        setAnimation(data.animationPath)
                        play()
                    }
                    executePendingBindings()
                }
            }
            is TitleItemViewHolder -> {
                // Title rows carry no view model, so only pending bindings are flushed.
                holder.binding?.apply {
                    executePendingBindings()
                }
            }
            is ContentItemViewHolder -> {
                val viewModel =
                    getItem(position) as AllCompleteItemContentViewModel
                holder.binding?.apply {
                    setViewModel(viewModel)
                    executePendingBindings()
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Looks for the entry whose ordinal equals viewType; for example, 1 selects ANIMATION.
        for (type in AllCompleteItemType.values()) {
            if (viewType == type.ordinal) {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        type.layoutRes,
                        parent,
                        false
                    )
                return when (type) {
                    AllCompleteItemType.MESSAGE_HEADER ->
                        MessageHeaderViewHolder(view)
                    AllCompleteItemType.ANIMATION ->
                        AnimationItemViewHolder(view)
                    AllCompleteItemType.TITLE ->
                        TitleItemViewHolder(view)
                    AllCompleteItemType.CONTENT ->
                        ContentItemViewHolder(view)
                }
            }
        }
        // Reached only for a viewType that matches no ordinal, such as -1 or 4.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
