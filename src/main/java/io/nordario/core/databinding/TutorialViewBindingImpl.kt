/*
 * Binds a TutorialInfo controller to a tutorial screen layout: the constructor maps 20 view slots,
 * passes nine of them to the superclass and keeps six more as fields. Setting the controller or
 * invalidating sets bits in pendingFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the same lock, converts each controller text through TutorialInfo.asText
 * with the root context, and pushes texts, icons and visibilities onto the views. With no
 * controller, every text is set to null and every visibility to 0.
 */
package io.nordario.core.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import io.nordario.app.library.common.binding.setImageResourceId
import io.nordario.app.library.common.presentation.view.AnimationView
import io.nordario.core.view.tutorial.TutorialInfo
import io.nordario.app.verification.ViewIds as IdResources

class TutorialViewBindingImpl(
    bindingComponent: DataBindingComponent?,
    views: Array<View>,
    bindings: Array<Any?>
) : TutorialViewBinding(
    bindingComponent, views[0],
    bindings[15] as AnimationView,
    bindings[1] as TextView,
    bindings[5] as View,
    bindings[3] as TextView,
    bindings[14] as Button,
    bindings[13] as ConstraintLayout,
    bindings[2] as TextView,
    bindings[6] as ConstraintLayout,
    bindings[4] as TextView
) {
    /**
     * The secondary constructor has mapBindings walk the given views into a 20-slot array, using
     * viewsWithIds to place id-only views at slots 15 to 19.
     */
    constructor(bindingComponent: DataBindingComponent?, views: Array<View>) : this(
        bindingComponent,
        views,
        ViewDataBinding.mapBindings(bindingComponent, views, 20, null, viewsWithIds)
    )

    /**
     * Dirty bits: 1 means the controller changed and 2 means everything is invalid. Starting at -1
     * sets all bits, so hasPendingBindings is true even before init runs invalidateAll.
     */
    @JvmField
    var pendingFlags: Long = -1L

    /**
     * Slots 7 to 12 hold the three example rows, kept here because the superclass constructor
     * takes no parameter for them.
     */
    @JvmField
    val firstText: TextView = bindings[10] as TextView
    @JvmField
    val firstIcon: ImageView = bindings[11] as ImageView
    @JvmField
    val secondText: TextView = bindings[12] as TextView
    @JvmField
    val secondIcon: ImageView = bindings[7] as ImageView
    @JvmField
    val thirdText: TextView = bindings[8] as TextView
    @JvmField
    val thirdIcon: ImageView = bindings[9] as ImageView

    /**
     * Clears the tags on every bound view, including the root ScrollView at slot 0, then tags the
     * root and schedules the first full bind.
     */
    init {
        titleText.setTag(null)
        dividerView.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        firstText.setTag(null)
        firstIcon.setTag(null)
        secondText.setTag(null)
        secondIcon.setTag(null)
        thirdText.setTag(null)
        thirdIcon.setTag(null)
        descriptionText.setTag(null)
        actionButton.setTag(null)
        buttonLayout.setTag(null)
        subtitleText.setTag(null)
        examplesLayout.setTag(null)
        noteText.setTag(null)

        setRootTag(views)

        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending controller bit is replaced; both bits fall
            // inside the mask executeBindings checks, so the refresh still happens.
            pendingFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Id 3 is the controller variable and any other id is rejected with false. A value that is
        // not a TutorialInfo makes the cast throw ClassCastException.
        if (3 == variableId) {
            setController(variable as TutorialInfo?)
            return true
        }
        return false
    }

    override fun setController(controller: TutorialInfo?) {
        mController = controller
        synchronized(this) {
            // ORing keeps a pending invalidate-all bit: after invalidateAll and then setController
            // the value is 3.
            pendingFlags = pendingFlags or 1
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    override fun onFieldChange(index: Int, variable: Any?, size: Int): Boolean = false

    override fun executeBindings() {
        var bindTitle: String? = null
        var bindSubtitle: String? = null
        var bindDescription: String? = null
        var bindNote: String? = null
        var bindButtonText: String? = null
        var bindFirstText: String? = null
        var bindSecondText: String? = null
        var bindThirdText: String? = null
        var bindFirstImage = 0
        var bindSecondImage = 0
        var bindThirdImage = 0
        var bindSubtitleVisible = 0
        var bindDescriptionVisible = 0
        var bindExamplesVisible = 0

        val flags: Long
        val controller: TutorialInfo?
        synchronized(this) {
            flags = pendingFlags
            pendingFlags = 0
        }

        controller = mController
        // Mask 3 covers both the controller bit and the invalidate-all bit, so either one
        // refreshes every view.
        if ((flags and 3) != 0L) {
            if (controller != null) {
                bindThirdImage = controller.thirdExampleImage
                bindThirdText = TutorialInfo.asText(root.context, controller.thirdExampleText)
                bindSubtitleVisible = controller.subtitleVisibility
                bindDescription = TutorialInfo.asText(root.context, controller.description)
                bindDescriptionVisible = controller.descriptionVisibility
                bindSubtitle = TutorialInfo.asText(root.context, controller.subtitle)
                bindFirstImage = controller.firstExampleImage
                bindButtonText = TutorialInfo.asText(root.context, controller.buttonText)
                bindTitle = TutorialInfo.asText(root.context, controller.title)
                bindNote = TutorialInfo.asText(root.context, controller.note)
                bindSecondImage = controller.secondExampleImage
                bindFirstText = TutorialInfo.asText(root.context, controller.firstExampleText)
                bindSecondText = TutorialInfo.asText(root.context, controller.secondExampleText)
                bindExamplesVisible = controller.examplesVisibility
            }
        }

        if ((flags and 3) != 0L) {
            TextViewBindingAdapter.setText(titleText, bindTitle)
            // The divider and the examples layout both follow examplesVisibility, so they show and
            // hide together.
            dividerView.visibility = bindExamplesVisible
            TextViewBindingAdapter.setText(firstText, bindFirstText)
            setImageResourceId(firstIcon, bindFirstImage)
            TextViewBindingAdapter.setText(secondText, bindSecondText)
            setImageResourceId(secondIcon, bindSecondImage)
            TextViewBindingAdapter.setText(thirdText, bindThirdText)
            setImageResourceId(thirdIcon, bindThirdImage)
            TextViewBindingAdapter.setText(descriptionText, bindDescription)
            descriptionText.visibility = bindDescriptionVisible
            TextViewBindingAdapter.setText(actionButton, bindButtonText)
            TextViewBindingAdapter.setText(subtitleText, bindSubtitle)
            subtitleText.visibility = bindSubtitleVisible
            examplesLayout.visibility = bindExamplesVisible
            TextViewBindingAdapter.setText(noteText, bindNote)
            noteText.visibility = bindExamplesVisible
        }
    }

    companion object {
        // Binding indexes of the views that have an id but no binding expression
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(IdResources.animationView, 15)
            viewsWithIds.put(IdResources.ngLeftLayout, 16)
            viewsWithIds.put(IdResources.ngCenterLayout, 17)
            viewsWithIds.put(IdResources.ngRightLayout, 18)
            viewsWithIds.put(IdResources.marginView, 19)
        }
    }
}
