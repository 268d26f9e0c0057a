/*
 * Supplies a TutorialTisIndividualCardReadingViewModel's individual card reading shooting data to
 * one TutorialView. Dirty bits set by setViewModel and invalidateAll request a rebind.
 * executeBindings consumes them under the lock and copies the data across only when bit 0 or 1 is
 * set.
 */
package io.nordario.app.verification.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.verification.tutorial.individualcardreading.tis.TutorialTisIndividualCardReadingViewModel
import io.nordario.core.view.tutorial.TutorialView

/**
 * Slot 0 of bindings is the only view.
 */
internal class TutorialTisIndividualCardReadingBinding2(component: DataBindingComponent, root: View, bindings: Array<Any?>) : TutorialTisIndividualCardReadingBinding(component, root, bindings[0] as TutorialView) {

    // Bit 0: view model changed, bit 1: full rebind requested
    private var mDirtyFlags: Long = -1L

    public constructor(component: DataBindingComponent, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null))

    /**
     * The first invalidateAll leaves only bit 1, so the data is bound on the first pass even
     * before a view model arrives, and is null in that case.
     */
    init {
        this.tutorialView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Bit 0 marks the new view model; notifyPropertyChanged(4) reports it under the same id that
     * setVariable accepts.
     */
    override fun setViewModel(viewModel: TutorialTisIndividualCardReadingViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    /**
     * The flags are cleared under the lock before they are read, so a later setViewModel sets a
     * fresh bit. Example: setViewModel(vm) after the first pass leaves the flags at 1, and 1 and 3
     * is nonzero, so vm.shootingData is assigned.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var shootingData: IndividualCardReadingTisShootingData? = null
        val viewModel = this.mViewModel
        if (dirtyFlags and 3L != 0L) {
            if (viewModel != null) {
                shootingData = viewModel.shootingData
            }
        }
        if (dirtyFlags and 3L != 0L) {
            this.tutorialView.shootingData = shootingData
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Reports pending work while either bit remains set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only id 4 is routed to setViewModel; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            setViewModel(variable as TutorialTisIndividualCardReadingViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

}
