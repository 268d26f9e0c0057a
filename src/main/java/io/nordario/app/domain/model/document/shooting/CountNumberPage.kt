/*
 * Abstract page with an index whose checklist labels are the resource's check1 and check2 values,
 * skipping any that are null.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.Page

abstract class CountNumberPage<T : CardDataResource>(
    val index: Int
) : Page<T>() {

    override val checkListLabel: List<Int>
        get() = mutableListOf<Int>().apply {
            res.check1?.let(::add)
            res.check2?.let(::add)
        }
}
