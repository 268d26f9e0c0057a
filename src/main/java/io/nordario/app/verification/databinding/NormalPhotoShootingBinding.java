/*
 * Concrete binding for a photo-capture screen that fills four views from the view model's card
 * data: a frame image, a guide image, a guide message and the detect type of a MaskLayout. The
 * view model is the only variable and nothing is observed, so the views change only when
 * setViewModel or invalidateAll sets a dirty bit and executeBindings runs. executeBindings walks
 * from viewModel through idDocumentShootingNormalData to cardData, reads each derived value behind
 * a null or type check, then passes all the results to binding helpers together. Bit meanings are
 * listed at the end.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.shooting.camera.view.MaskLayout;
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel;

public final class NormalPhotoShootingBinding extends ShootingNormalPhotoBinding2  {

    public static final android.util.SparseIntArray idToIndex;
    static {
        idToIndex = new android.util.SparseIntArray();
        // Slots 5 to 13 come from view ids; slots 1 to 4 (mask layout, two image views, message
        // text) and slot 0 (root) are not listed here but are read from the same array in the
        // constructor.
        idToIndex.put(ViewIds.previewFrame, 5);
        idToIndex.put(ViewIds.textureView, 6);
        idToIndex.put(ViewIds.previewView, 7);
        idToIndex.put(ViewIds.left_guideline, 8);
        idToIndex.put(ViewIds.right_guideline, 9);
        idToIndex.put(ViewIds.message_left_guideline, 10);
        idToIndex.put(ViewIds.message_right_guideline, 11);
        idToIndex.put(ViewIds.message_area, 12);
        idToIndex.put(ViewIds.captureButton, 13);
    }

    public long dirtyFlags = -1L;

    public NormalPhotoShootingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 14 covers slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, idToIndex));
    }

    public NormalPhotoShootingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot order passed to the parent: capture button 13, front image 2, back image 3, message
        // text 4, mask layout 1, preview view 7, texture view 6.
        super(bindingComponent, root, (android.widget.Button) bindings[13], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (MaskLayout) bindings[1], (androidx.camera.view.PreviewView) bindings[7], (AutoFitTextureView) bindings[6]);
        // The guidelines, message area and preview frame are cast from the array but held only as
        // locals.
        final androidx.constraintlayout.widget.Guideline leftGuideline = (androidx.constraintlayout.widget.Guideline) bindings[8];
        final android.widget.RelativeLayout messageArea = (android.widget.RelativeLayout) bindings[12];
        final androidx.constraintlayout.widget.Guideline messageLeftGuideline = (androidx.constraintlayout.widget.Guideline) bindings[10];
        final androidx.constraintlayout.widget.Guideline messageRightGuideline = (androidx.constraintlayout.widget.Guideline) bindings[11];
        final android.widget.FrameLayout previewFrame = (android.widget.FrameLayout) bindings[5];
        final androidx.constraintlayout.widget.Guideline rightGuideline = (androidx.constraintlayout.widget.Guideline) bindings[9];
        // Tags are cleared on the bound views and the root, then setRootTag attaches this binding
        // to the root view.
        this.frontImageView.setTag(null);
        this.backImageView.setTag(null);
        this.messageText.setTag(null);
        this.maskLayout.setTag(null);
        final androidx.constraintlayout.widget.ConstraintLayout bindingTmp = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        bindingTmp.setTag(null);
        setRootTag(root);

        // Replaces the initial -1 with 0x2, so the first pass binds all four views.
        invalidateAll();

    }

    @Override
    public void setViewModel(@Nullable ShootingNormalPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model; it is ORed in, so a pending 0x2 from construction
            // becomes 0x3.
            dirtyFlags |= 0x1L;
        }
        // Id 4 matches the case in setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 4 :
                setViewModel((ShootingNormalPhotoViewModel) variable);
                break;
            default:
                // Ids other than 4 are rejected with false.
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observables, so every field change returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the bits under the lock; a bit set later, during this pass,
            // survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewModelIdDocumentShootingNormalDataCardDataGetGuideStringRes = null;
        int viewModelIdDocumentShootingNormalDataCardDataGetRes0 = 0;
        io.nordario.app.domain.model.document.CardDataResource viewModelIdDocumentShootingNormalDataCardDataGetRes = null;
        io.nordario.app.domain.model.DetectType viewModelIdDocumentShootingNormalDataCardDataDetectType = null;
        java.lang.Integer viewModelIdDocumentShootingNormalDataCardDataGuideDrawableRes = null;
        io.nordario.app.domain.model.document.DetectPage viewModelIdDocumentShootingNormalDataCardData = null;
        io.nordario.app.domain.model.document.FrameDrawable viewModelIdDocumentShootingNormalDataCardDataGetFrameDrawable = null;
        io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel viewModel = mViewModel;
        io.nordario.app.domain.model.document.Page viewModelIdDocumentShootingNormalDataCardData1 = null;

        // Either bit (mask 0x3) triggers a full recompute; with a null view model every value
        // stays null or 0, and those defaults are applied.
        if ((dirtyFlags & 0x3L) != 0) {

                // cardData is fetched afresh before each of the four reads that follow, and each
                // read has its own guard.
                if (viewModel != null) {
                    // read viewModel.idDocumentShootingNormalData.cardData
                    viewModelIdDocumentShootingNormalDataCardData1 = viewModel.getIdDocumentShootingNormalData().getCardData();

                    // The guide string and guide drawable are both requested with the argument
                    // false.
                    if (viewModelIdDocumentShootingNormalDataCardData1 != null) {
                        // read viewModel.idDocumentShootingNormalData.cardData.getGuideStringRes(false)
                        viewModelIdDocumentShootingNormalDataCardDataGetGuideStringRes = viewModelIdDocumentShootingNormalDataCardData1.getGuideStringRes(false);
                    }
                    // read viewModel.idDocumentShootingNormalData.cardData
                    viewModelIdDocumentShootingNormalDataCardData1 = viewModel.getIdDocumentShootingNormalData().getCardData();

                    if (viewModelIdDocumentShootingNormalDataCardData1 != null) {
                        // read viewModel.idDocumentShootingNormalData.cardData.getGuideDrawableRes(false)
                        viewModelIdDocumentShootingNormalDataCardDataGuideDrawableRes = viewModelIdDocumentShootingNormalDataCardData1.getGuideDrawableRes(false);
                    }
                    // read viewModel.idDocumentShootingNormalData.cardData
                    viewModelIdDocumentShootingNormalDataCardData1 = viewModel.getIdDocumentShootingNormalData().getCardData();

                    // Only a DetectPage carries a detect type; for any other Page, and for null,
                    // the type stays null.
                    if (viewModelIdDocumentShootingNormalDataCardData1 instanceof io.nordario.app.domain.model.document.DetectPage) {
                        // read viewModel.idDocumentShootingNormalData.cardData as DetectPage
                        viewModelIdDocumentShootingNormalDataCardData = (io.nordario.app.domain.model.document.DetectPage) viewModelIdDocumentShootingNormalDataCardData1;
                    }
                    // read viewModel.idDocumentShootingNormalData.cardData
                    viewModelIdDocumentShootingNormalDataCardData1 = viewModel.getIdDocumentShootingNormalData().getCardData();

                    // res leads to the frame drawable; a null cardData, res or frameDrawable
                    // leaves the frame id at 0.
                    if (viewModelIdDocumentShootingNormalDataCardData1 != null) {
                        // read viewModel.idDocumentShootingNormalData.cardData.res
                        viewModelIdDocumentShootingNormalDataCardDataGetRes = viewModelIdDocumentShootingNormalDataCardData1.getRes();
                    }
                }

                if (viewModelIdDocumentShootingNormalDataCardData != null) {
                    // read viewModel.idDocumentShootingNormalData.cardData as DetectPage.detectType
                    viewModelIdDocumentShootingNormalDataCardDataDetectType = viewModelIdDocumentShootingNormalDataCardData.getDetectType();
                }

                if (viewModelIdDocumentShootingNormalDataCardDataGetRes != null) {
                    // read viewModel.idDocumentShootingNormalData.cardData.res.frameDrawable
                    viewModelIdDocumentShootingNormalDataCardDataGetFrameDrawable = viewModelIdDocumentShootingNormalDataCardDataGetRes.getFrameDrawable();
                }

                // getNormal() gives an int resource id; when res or frameDrawable is null this is
                // skipped and the front image receives 0.
                if (viewModelIdDocumentShootingNormalDataCardDataGetFrameDrawable != null) {
                    // read viewModel.idDocumentShootingNormalData.cardData.res.frameDrawable.getNormal()
                    viewModelIdDocumentShootingNormalDataCardDataGetRes0 = viewModelIdDocumentShootingNormalDataCardDataGetFrameDrawable.getNormal();
                }
        }
        // All four setters run in the same pass, each receiving its derived value or its default.
        if ((dirtyFlags & 0x3L) != 0) {

            io.nordario.app.library.common.binding.ImageViewBindingKt.setImageResourceId(this.frontImageView, viewModelIdDocumentShootingNormalDataCardDataGetRes0);
            // The guide drawable id is passed boxed and may be null, unlike the front image's int.
            io.nordario.app.library.common.binding.ImageViewBindingKt.setSrcEmpty(this.backImageView, viewModelIdDocumentShootingNormalDataCardDataGuideDrawableRes);
            // The guide string id is likewise passed as a nullable Integer.
            io.nordario.app.verification.common.binding.TextViewBindingKt.setTextResourceId(this.messageText, viewModelIdDocumentShootingNormalDataCardDataGetGuideStringRes);
            // A null detect type is passed through when cardData is not a DetectPage.
            this.maskLayout.setDetectType(viewModelIdDocumentShootingNormalDataCardDataDetectType);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
