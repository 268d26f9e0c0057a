/*
 * Binds the randomness shooting screen to its ShootingNormalRandomnessViewModel. Five Int LiveData
 * values drive the guide text and the visibility of the face place layout, the check animation,
 * the status text and an extra image view, while the shooting data supplies the frame drawable.
 * Each LiveData is registered under a local id equal to its dirty bit index, so an emission
 * reaches onFieldChange, sets only its own bit and causes a rebind. executeBindings then re-reads
 * and re-registers only the sources whose bit, the view model bit or the full-rebind bit is set,
 * and writes only the views those sources feed.
 */
package io.nordario.app.verification.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import io.nordario.app.camera.view.AutoFitTextureView
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.library.common.binding.setImageResourceId
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.common.binding.setTextResourceId
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView
import io.nordario.app.verification.shooting.camera.view.FrameImageView
import io.nordario.app.verification.shooting.camera.view.MaskLayoutNormal
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel
import io.nordario.app.verification.shooting.normal.randomness.view.ShootingNormalRandomnessFacePlaceLayout
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer

/**
 * The array is indexed by the slots that mapBindings assigns; views found by id land in slots 6 to
 * 16 through sViewsWithIds.
 */
internal class ShootingNormalRandomnessBinding2(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ShootingNormalRandomnessBinding(
    component,
    root,
    bindings[12] as View,
    bindings[7] as DebugGraphicOverlayView,
    bindings[4] as ShootingNormalRandomnessFacePlaceLayout,
    bindings[2] as FrameImageView,
    bindings[1] as CheckAnimationContainer,
    bindings[5] as TextView,
    bindings[8] as MaskLayoutNormal,
    bindings[13] as StatusAnimationContainer,
    bindings[6] as AutoFitTextureView
) {
    // Bits 0-4: observed LiveData changed, bit 5: view model changed, bit 6: full rebind requested
    private var mDirtyFlags: Long = -1

    /**
     * The view in slot 3 is held here because the base constructor does not receive it; its
     * visibility follows frontFrameOnDetectLayoutVisibility.
     */
    val imageView: ImageView

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds)
    )

    /**
     * Clears the tags of the bound views, then invalidateAll replaces the initial -1 with only bit
     * 6 (64). Every mask in executeBindings includes bit 6, so the first pass binds all views.
     */
    init {
        facePlaceLayout.tag = null
        frameImage.tag = null
        checkAnimation.tag = null
        statusText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        imageView = bindings[3] as ImageView
        imageView.tag = null

        setRootTag(root)

        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }

        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64
        }

        requestRebind()
    }

    /**
     * Accepts only variable id 4, the same id that setViewModel reports.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (variableId) {
            4 -> {
                setViewModel(viewModel = variable as ShootingNormalRandomnessViewModel?)
                true
            }
            else -> false
        }
    }

    /**
     * Sets bit 5 (32). Every mask in executeBindings includes bit 5, so a new view model re-reads
     * and re-registers all five LiveData and the frame drawable.
     */
    override fun setViewModel(viewModel: ShootingNormalRandomnessViewModel?) {
        mViewModel = viewModel

        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32
        }

        notifyPropertyChanged(4)

        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, so ids 0 to 4 map, in order,
     * to guideText, facePlaceFrameLayoutVisibility, frontFrameLayoutVisibility,
     * frontFrameOnDetectLayoutVisibility and guideTextVisibility.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onLiveData0Changed(fieldId = fieldId, data = `object` as LiveData<Int>?)
            1 -> onLiveData1Changed(fieldId = fieldId, data = `object` as LiveData<Int>?)
            2 -> onLiveData2Changed(fieldId = fieldId, data = `object` as LiveData<Int>?)
            3 -> onLiveData3Changed(fieldId = fieldId, data = `object` as LiveData<Int>?)
            4 -> onLiveData4Changed(fieldId = fieldId, data = `object` as LiveData<Int>?)
            else -> false
        }
    }

    /**
     * Only fieldId 0 marks bit 0 and returns true; any other field id leaves the flags unchanged
     * and returns false.
     */
    private fun onLiveData0Changed(fieldId: Int, data: LiveData<Int>?): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }

                true
            }
            else -> false
        }
    }

    /**
     * Bit 1 (2) tracks the facePlaceFrameLayoutVisibility source.
     */
    private fun onLiveData1Changed(fieldId: Int, data: LiveData<Int>?): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2
                }

                true
            }
            else -> false
        }
    }

    /**
     * Bit 2 (4) drives the check animation's visibility.
     */
    private fun onLiveData2Changed(fieldId: Int, data: LiveData<Int>?): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4
                }

                true
            }
            else -> false
        }
    }

    /**
     * Bit 3 (8) drives imageView's visibility.
     */
    private fun onLiveData3Changed(fieldId: Int, data: LiveData<Int>?): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8
                }

                true
            }
            else -> false
        }
    }

    /**
     * Bit 4 (16) drives statusText's visibility but not its text.
     */
    private fun onLiveData4Changed(fieldId: Int, data: LiveData<Int>?): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16
                }

                true
            }
            else -> false
        }
    }

    /**
     * Takes and clears the flags under the lock, so emissions during this pass stay queued for the
     * next one. Mask 0x7f matches any bit, and each later mask is 0x60 (view model or full rebind)
     * plus one LiveData bit. Example: guideTextVisibility emits and leaves the flags at 0x10, so
     * only the 0x70 checks pass and only statusText's visibility is re-read and set.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val viewModel = this.mViewModel

        var status: Int? = null
        var shootingDataCardDataFrameDrawableNormal = 0
        var facePlaceFrameLayoutVisibilityGetValue = 0
        var guideTextVisibilityGetValue = 0
        var frontFrameLayoutVisibilityGetValue = 0
        var frontCardFrameOnDetectLayoutVisibilityGetValue = 0

        if (dirtyFlags and 0x7fL != 0L) {
            if (dirtyFlags and 0x61L != 0L) {
                val statusData = viewModel?.guideText
                // Registers the current source under id 0 so that its later emissions reach
                // onFieldChange.
                updateLiveDataRegistration(0, statusData)
                status = statusData?.value
            }
            if (dirtyFlags and 0x62L != 0L) {
                val facePlaceFrameLayoutVisibility = viewModel?.facePlaceFrameLayoutVisibility
                updateLiveDataRegistration(1, facePlaceFrameLayoutVisibility)
                // safeUnbox turns a missing view model or a null value into 0, which is
                // View.VISIBLE, so such views end up shown.
                facePlaceFrameLayoutVisibilityGetValue = ViewDataBinding.safeUnbox(facePlaceFrameLayoutVisibility?.value)
            }
            if (dirtyFlags and 0x64L != 0L) {
                val frontFrameLayoutVisibility = viewModel?.frontFrameLayoutVisibility
                updateLiveDataRegistration(2, frontFrameLayoutVisibility)
                frontFrameLayoutVisibilityGetValue = ViewDataBinding.safeUnbox(frontFrameLayoutVisibility?.value)
            }
            if (dirtyFlags and 0x68L != 0L) {
                val frontFrameOnDetectLayoutVisibility = viewModel?.frontFrameOnDetectLayoutVisibility
                updateLiveDataRegistration(3, frontFrameOnDetectLayoutVisibility)
                frontCardFrameOnDetectLayoutVisibilityGetValue = ViewDataBinding.safeUnbox(frontFrameOnDetectLayoutVisibility?.value)
            }
            if (dirtyFlags and 0x60L != 0L) {
                // This value is not observed, so the frame drawable refreshes only on a new view
                // model or a full rebind. cardData must be an IdDocumentShootingPage or null, or
                // the cast throws.
                val cardData = viewModel?.shootingData?.cardData as IdDocumentShootingPage<*>?
                shootingDataCardDataFrameDrawableNormal = cardData?.res?.frameDrawable?.normal ?: 0
            }
            if (dirtyFlags and 0x70L != 0L) {
                val guideTextVisibility = viewModel?.guideTextVisibility
                updateLiveDataRegistration(4, guideTextVisibility)
                guideTextVisibilityGetValue = ViewDataBinding.safeUnbox(guideTextVisibility?.value)
            }
        }

        if (dirtyFlags and 0x62L != 0L) {
            this.facePlaceLayout.setVisibility(facePlaceFrameLayoutVisibilityGetValue)
        }

        if (dirtyFlags and 0x60L != 0L) {
            setImageResourceId(frameImage, shootingDataCardDataFrameDrawableNormal)
        }

        if (dirtyFlags and 0x64L != 0L) {
            this.checkAnimation.setVisibility(frontFrameLayoutVisibilityGetValue)
        }

        if (dirtyFlags and 0x70L != 0L) {
            this.statusText.setVisibility(guideTextVisibilityGetValue)
        }

        // statusText takes its text from guideText here and its visibility from
        // guideTextVisibility above, under separate bits.
        if (dirtyFlags and 0x61L != 0L) {
            setTextResourceId(statusText, status)
        }

        if (dirtyFlags and 0x68L != 0L) {
            this.imageView.setVisibility(frontCardFrameOnDetectLayoutVisibilityGetValue)
        }
    }

    companion object {
        /**
         * Maps view ids to binding slots 6 to 16 for mapBindings.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.textureView, 6)
            put(ViewIds.debugGraphicOverlay, 7)
            put(ViewIds.mask_layout, 8)
            put(ViewIds.left_guideline, 9)
            put(ViewIds.right_guideline, 10)
            put(ViewIds.frontFrameLayout, 11)
            put(ViewIds.bottomMarginOfTextureView, 12)
            put(ViewIds.messageAreaGoodAnimationContainer, 13)
            put(ViewIds.messageArea, 14)
            put(ViewIds.messageLeftGuideline, 15)
            put(ViewIds.messageRightGuideline, 16)
        }
    }
}
