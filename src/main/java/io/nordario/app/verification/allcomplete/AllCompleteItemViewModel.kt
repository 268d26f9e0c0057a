/*
 * Base for the row models; itemType selects both the layout and the view holder.
 */
package io.nordario.app.verification.allcomplete

import androidx.lifecycle.ViewModel

internal abstract class AllCompleteItemViewModel : ViewModel() {
    abstract val itemType: AllCompleteItemType
}
