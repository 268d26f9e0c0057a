/*
 * Shooting page for the individual number card; it resolves its resource from Koin by
 * qualifierName and picks guide ids and checklist labels from it.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import org.koin.core.component.get
import org.koin.core.qualifier.named

class IndividualNumberPage(detectType: DetectType) : IdDocumentShootingPage<IndividualNumberResource>(detectType) {
    /**
     * Recomputed on each read: check1 comes first, then check3 when isSideType() is true or check2
     * otherwise, so the list has at most two entries and null ids are skipped.
     */
    override val checkListLabel: List<Int>
        get() = mutableListOf<Int>().also { list ->
            res.check1?.let(list::add)
            if (isSideType()) {
                res.check3?.let(list::add)
            } else {
                res.check2?.let(list::add)
            }
        }

    override fun injectResource(): IndividualNumberResource {
        return get<IndividualNumberResource>(named(qualifierName))
    }

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideDrawable
        } else {
            res.fitToGuideDrawable
        }
    }

    override fun getGuideStringRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideString
        } else {
            res.fitToGuideString
        }
    }
}
