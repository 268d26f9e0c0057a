/*
 * Drives the header, hint, status text and guide image of a passport capture screen from a
 * ShootingNormalPassportViewModel. executeBindings observes four LiveData values, each under its
 * own local field id: 0 for visibility, 1 for message, 2 for guide text and 3 for guide drawable.
 * onFieldChange turns a change in one of them into its own dirty bit (0x1, 0x2, 0x4, 0x8).
 * Replacing the view model sets 0x10 and invalidateAll sets 0x20. Each view update is gated by a
 * mask of its own bit plus those two, so a single LiveData change rewrites only the view it feeds.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.library.common.presentation.view.MessageHeaderViewBindingKt;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.common.binding.TextViewBindingKt;
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView;
import io.nordario.app.verification.shooting.camera.view.FrameImageView;
import io.nordario.app.verification.shooting.normal.frontback.passport.ShootingNormalPassportViewModel;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

public final class ShootingNormalPassportBinding2 extends ShootingNormalPassportBinding {

    /**
     * Maps view ids to array slots. Slots 1 to 4 (hint text, right image, status text, header) are
     * absent from this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.textureView, 5);
        sViewsWithIds.put(ViewIds.debugGraphicOverlay, 6);
        sViewsWithIds.put(ViewIds.header_area_layout, 7);
        sViewsWithIds.put(ViewIds.capturedFacePhotoPageImageView, 8);
        sViewsWithIds.put(ViewIds.frameLayoutCheckAnimationContainer, 9);
        sViewsWithIds.put(ViewIds.baseFrame, 10);
        sViewsWithIds.put(ViewIds.leftGuidelineFrame, 11);
        sViewsWithIds.put(ViewIds.frameLayout, 12);
        sViewsWithIds.put(ViewIds.onDetectFrameLayout, 13);
        sViewsWithIds.put(ViewIds.bottomMarginOfTextureView, 14);
        sViewsWithIds.put(ViewIds.left_guideline, 15);
        sViewsWithIds.put(ViewIds.right_guideline, 16);
        sViewsWithIds.put(ViewIds.messageAreaGoodAnimationContainer, 17);
        sViewsWithIds.put(ViewIds.message_guide_layout, 18);
        sViewsWithIds.put(ViewIds.triangle, 19);
        sViewsWithIds.put(ViewIds.message_area, 20);
        sViewsWithIds.put(ViewIds.mrzDebugImageView, 21);
    }

    public ShootingNormalPassportBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-two slots: the root at 0, four views at 1 to 4, and the seventeen ids above at 5
        // to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    public ShootingNormalPassportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index here must match the view type and the order of the superclass
        // constructor's parameters. A mismatched index can throw ClassCastException or bind the
        // wrong view.
        super(bindingComponent, root
                , (View) bindings[14]
                , (ImageView) bindings[8]
                , (DebugGraphicOverlayView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (FrameImageView) bindings[12]
                , (CheckAnimationContainer) bindings[9]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (StatusAnimationContainer) bindings[17]
                , (ConstraintLayout) bindings[18]
                , (MessageHeaderView) bindings[4]
                , (ImageView) bindings[21]
                , (ImageView) bindings[13]
                , (TextView) bindings[1]
                , (AutoFitTextureView) bindings[5]
        );
        // Clears tags on the root (slot 0) and on the four views this binding writes to.
        this.topLayout.setTag(null);
        this.rightImageView.setTag(null);
        this.statusTextView.setTag(null);
        this.headerView.setTag(null);
        this.hintTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is the highest bit and is part of every mask in executeBindings, so the first
            // pass reads and registers all four LiveData values and sets all four views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((ShootingNormalPassportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ShootingNormalPassportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is also in every mask, so a new view model causes all four LiveData values to
            // be re-registered and reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps the LiveData registered under that id in executeBindings to its dirty
        // bit. Case 3 is written inline but behaves like the three helper methods. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibility(fieldId);
            case 1:
                return onChangeViewModelMessage(fieldId);
            case 2:
                return onChangeViewModelImageResource(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeViewModelVisibility(int fieldId) {
        // Only fieldId 0 sets the visibility bit 0x1. Other ids leave the flags alone and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelMessage(int fieldId) {
        // Same pattern as above, for the message bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelImageResource(int fieldId) {
        // Same pattern, for the guide text bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShootingNormalPassportViewModel viewModel = this.viewModel;
        int viewModelVisibilityGetValue = 0;
        Integer viewModelCurrentCardGuideDrawableGetValue = null;
        String viewModelMessageGetValue = null;
        Integer viewModelCurrentCardGuideTextGetValue = null;

        // 0x3f is the union of all six bits. If none is set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // For example, after a visibility change the flags are 0x1. 0x1 & 0x31 is nonzero, but
            // 0x1 & 0x32, 0x34 and 0x38 are zero, so only this branch reads and only the hint
            // visibility is set below.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Integer> viewModelVisibility = null;
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getGuideVisibilityLiveData();
                }
                updateLiveDataRegistration(0, viewModelVisibility);
                // safeUnbox turns a null view model, LiveData or value into 0, which setVisibility
                // treats as View.VISIBLE.
                viewModelVisibilityGetValue = ViewDataBinding.safeUnbox(
                        viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.getMessage();
                }
                // Re-registering under local field 1 replaces any observer on an older view
                // model's message LiveData, and a null argument only unregisters.
                updateLiveDataRegistration(1, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Integer> viewModelCurrentCardGuideText = null;
                if (viewModel != null) {
                    viewModelCurrentCardGuideText = viewModel.getCurrentCardGuideText();
                }
                updateLiveDataRegistration(2, viewModelCurrentCardGuideText);
                if (viewModelCurrentCardGuideText != null) {
                    viewModelCurrentCardGuideTextGetValue = viewModelCurrentCardGuideText.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Integer> viewModelCurrentCardGuideDrawable = null;
                if (viewModel != null) {
                    viewModelCurrentCardGuideDrawable = viewModel.getCurrentCardGuideDrawable();
                }
                updateLiveDataRegistration(3, viewModelCurrentCardGuideDrawable);
                if (viewModelCurrentCardGuideDrawable != null) {
                    viewModelCurrentCardGuideDrawableGetValue = viewModelCurrentCardGuideDrawable.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // Gated by the same mask as its read. So a null here means a null view model, LiveData
            // or value, never a skipped read.
            ImageViewBindingKt.setSrcEmpty(this.rightImageView, viewModelCurrentCardGuideDrawableGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Receives a possibly null Integer resource id taken from the guide text LiveData.
            TextViewBindingKt.setTextResourceId(this.statusTextView, viewModelCurrentCardGuideTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Called only when the message bit, a new view model or a full invalidate is pending.
            MessageHeaderViewBindingKt.setMessageAndAnimation(this.headerView, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Without a view model this receives 0 from safeUnbox, so the hint is shown, not
            // hidden.
            this.hintTextView.setVisibility(viewModelVisibilityGetValue);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
