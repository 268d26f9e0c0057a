/*
 * One side of the notification card as a capture page: it pulls its NotificationCardResource from
 * the Koin container under the qualifier built from this class's name and its DetectType name. It
 * then reads the check labels and guide ids from that resource through res. Both guide getters
 * ignore isRandomness, so one guide is shown either way.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.DetectPage
import io.nordario.app.domain.model.document.Page
import kotlin.reflect.KClass
import org.koin.core.component.get
import org.koin.core.qualifier.named

class NotificationCardPage(detectType: DetectType) : Page<NotificationCardResource>(),
    DetectPage {
    override val detectType: DetectType = detectType
    override fun injectResource(): NotificationCardResource =
        get<NotificationCardResource>(named(qualifierName))

    override val checkListLabel: List<Int>
        get() {
            // Only check1 and check2 are read, and null entries are skipped, so a resource with
            // check1 set and check2 null gives a one-item list.
            val checkList = mutableListOf<Int>()
            res.check1?.let {
                checkList.add(it)
            }
            res.check2?.let {
                checkList.add(it)
            }
            return checkList
        }

    override fun getGuideDrawableRes(isRandomness: Boolean): Int? = res.guideDrawable
    override fun getGuideStringRes(isRandomness: Boolean): Int? = res.guideString

    companion object {
        /**
         * The qualifier is the full class name with the enum name appended, e.g.
         * "io.nordario.app.domain.model.document.type.NotificationCardPageFRONT". Koin
         * definitions must be registered under the same string.
         */
        fun qualifierName(clazz: KClass<out Page<*>>, detect: DetectType): String =
            clazz.java.name + detect.name
    }

    override val qualifierName: String get() = qualifierName(NotificationCardPage::class, detectType)
}
