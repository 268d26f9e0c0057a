/*
 * Abstract shooting page bound to one detect type. Its qualifier name joins the concrete class's
 * JVM name with the detect type name, and its checklist labels are the resource's check1 and
 * check2, skipping nulls.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.DetectPage
import io.nordario.app.domain.model.document.Page
import kotlin.reflect.KClass

abstract class IdDocumentShootingPage<T : CardDataResource>(
    override val detectType: DetectType
) : Page<T>(), DetectPage {

    override val qualifierName: String
        get() = qualifierName(this::class, detectType)

    override val checkListLabel: List<Int>
        get() = mutableListOf<Int>().apply {
            res.check1?.let(::add)
            res.check2?.let(::add)
        }

    fun isSideType() = detectType == DetectType.SIDE

    companion object {
        fun qualifierName(clazz: KClass<out Page<*>>, detect: DetectType): String {
            // No separator is added: for class a.B and FRONT the result is "a.BFRONT".
            return clazz.java.name + detect.name
        }
    }
}
