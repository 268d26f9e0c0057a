/*
 * A header row whose message is wrapped in MutableLiveData, seeded with the constructor string, so
 * a bound layout can observe later changes.
 */
package io.nordario.app.verification.allcomplete

import androidx.lifecycle.MutableLiveData

internal class AllCompleteItemMessageHeaderViewModel(
    messageImpl: String
) : AllCompleteItemViewModel() {
    override val itemType = AllCompleteItemType.MESSAGE_HEADER
    @JvmField val message = MutableLiveData<String>().apply { value = messageImpl }
}
