/*
 * Back-side page of the individual number card, with its own Koin qualifier built from its class
 * name and DetectType.BACK.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.Page
import org.koin.core.component.get
import org.koin.core.qualifier.named
import kotlin.reflect.KClass

class IndividualNumberBackPage : Page<IndividualNumberBackResource>() {
    /**
     * Built fresh on each read: check1 comes first, then check2, and each is skipped when null.
     */
    override val checkListLabel: List<Int>
        get() = mutableListOf<Int>().also { list ->
            res.check1?.let(list::add)
            res.check2?.let(list::add)
        }

    companion object {
        /**
         * Joins the class's JVM name and the enum name; for example,
         * io.nordario.app.domain.model.document.type.IndividualNumberBackPage with BACK gives
         * io.nordario.app.domain.model.document.type.IndividualNumberBackPageBACK.
         */
        fun qualifierName(clazz: KClass<out Page<*>>, detect: DetectType): String =
            clazz.java.name + detect.name
    }

    override fun injectResource(): IndividualNumberBackResource {
        return get<IndividualNumberBackResource>(named(qualifierName))
    }

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? {
        return if (isRandomness) {
            res.guideDrawable
        } else {
            res.fitToGuideDrawable
        }
    }

    /**
     * Ignores isRandomness and always returns individualGuideString.
     */
    override fun getGuideStringRes(isRandomness: Boolean): Int {
        return res.individualGuideString
    }

    override val qualifierName
        get() = Companion.qualifierName(IndividualNumberBackPage::class, DetectType.BACK)
}
