/*
 * Lists the row kinds together with their layout resources; the adapter uses each entry's ordinal
 * as the RecyclerView view type, so the order of entries fixes those ints.
 */
package io.nordario.app.verification.allcomplete

import io.nordario.app.verification.LayoutIds

internal enum class AllCompleteItemType(val layoutRes: Int) {
    MESSAGE_HEADER(LayoutIds.nordario__item_all_complete_for_sdk_message_header),
    ANIMATION(LayoutIds.nordario__item_all_complete_for_sdk_animation),
    TITLE(LayoutIds.nordario__item_all_complete_for_sdk_title),
    CONTENT(LayoutIds.nordario__item_all_complete_for_sdk_content)
}
