/*
 * Binds a ShootingNormalViewModel to the front/back document shooting screen. Seven LiveData
 * sources, plus plain view-model state, drive the image resources, visibilities, text, the mask
 * layout and the flip animation layout. Changes only set bits in dirtyFlags: 0x1 to 0x40 for each
 * LiveData, 0x80 for the view model and 0x100 for invalidate all. They then request a rebind, and
 * executeBindings takes and clears those bits under the lock, recomputes only the dirty values and
 * writes only the matching views.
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
import io.nordario.app.domain.model.DetectType;
import io.nordario.app.domain.model.IdDocumentType;
import io.nordario.app.domain.model.document.DetectPage;
import io.nordario.app.domain.model.document.FrameDrawable;
import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.library.common.presentation.view.MessageHeaderViewBindingKt;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.common.binding.TextViewBindingKt;
import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView;
import io.nordario.app.verification.shooting.camera.view.FrameImageView;
import io.nordario.app.verification.shooting.camera.view.MaskLayoutNormal;
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalViewModel;
import io.nordario.app.verification.shooting.normal.frontback.view.ShootingNormalFlipAnimationLayout;
import io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer;
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer;

import kotlin.NoWhenBranchMatchedException;

public final class ShootingNormalBinding2 extends FragmentShootingNormalCameraFrontBackBinding {

    /**
     * Gives these view ids fixed slots 14 to 24 of the 25-slot bindings array. The constructor
     * passes several of them to the superclass: the texture view, the overlay, both animation
     * containers and the guide layout.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.textureView, 14);
        indexByViewId.put(ViewIds.graphicOverlay, 15);
        indexByViewId.put(ViewIds.header_area_layout, 16);
        indexByViewId.put(ViewIds.check_image_area_layout, 17);
        indexByViewId.put(ViewIds.frameLayoutCheckAnimationContainer, 18);
        indexByViewId.put(ViewIds.left_guideline, 19);
        indexByViewId.put(ViewIds.right_guideline, 20);
        indexByViewId.put(ViewIds.messageAreaGoodAnimationContainer, 21);
        indexByViewId.put(ViewIds.message_guide_layout, 22);
        indexByViewId.put(ViewIds.triangle, 23);
        indexByViewId.put(ViewIds.message_area, 24);
    }
    

    // variables
    public long dirtyFlags = -1L;
    
    

    public ShootingNormalBinding2(
            DataBindingComponent bindingComponent, 
            View root
    ) {
        // 25 is one more than the highest slot index used, which is 24.
        this(
                bindingComponent
                , root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, indexByViewId)
        );
    }
    
    
    public ShootingNormalBinding2(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings
    ) {
        // The argument order must match the superclass constructor exactly, because each slot is
        // cast to the view type expected at that position.
        super(
                bindingComponent
                , root
                , (ImageView) bindings[5]
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (ShootingNormalFlipAnimationLayout) bindings[0]
                , (FrameImageView) bindings[7]
                , (ImageView) bindings[8]
                , (CheckAnimationContainer) bindings[18]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (DebugGraphicOverlayView) bindings[15]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (MaskLayoutNormal) bindings[1]
                , (StatusAnimationContainer) bindings[21]
                , (ConstraintLayout) bindings[22]
                , (MessageHeaderView) bindings[13]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (AutoFitTextureView) bindings[14]
        );
        
        // Clears the tags on most captured views. The four flip images instead receive fixed
        // string tags that replace whatever tag they had before.
        this.myNumberImage.setTag(null);
        this.flipBackOkImage.setTag("flipBackOk");
        this.frontFrameImage.setTag(null);
        this.flipAnimationLayout.setTag(null);
        this.flipFrontImage.setTag("flipFront");
        this.flipBackImage.setTag("flipBack");
        this.frontSideImage.setTag(null);
        this.flipFrontOkImage.setTag("flipFrontOk");
        this.statusImage.setTag(null);
        this.guideMessage.setTag(null);
        this.maskLayout.setTag(null);
        
        this.messageHeader.setTag(null);
        
        this.progressText.setTag(null);
        this.thicknessImage.setTag(null);
        
        
        // Marks the root with this binding, then sets the invalidate-all bit so the first pass
        // writes every view.
        setRootTag(root);
        invalidateAll();
    }
    
    
    /**
     * Marks bit 0x80, which every field mask contains, so a new view model re-reads all LiveData
     * and recomputes the side and document-type values. Property id 4 matches setVariable.
     */
    @Override
    public final void setViewModel(ShootingNormalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    
    
    /**
     * 256 is bit 0x100. It is the only bit that also enables the one-time text alignment on
     * guideMessage, and assigning it replaces pending bits that every mask covers anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256;
        }
        requestRebind();
    }
    
    
    @Override
    public final boolean hasPendingBindings() {
        // Any remaining bit means executeBindings still has work to do.
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final boolean onFieldChange(
            int localFieldId, 
            Object object, 
            int fieldId
    ) {
        boolean changed = false;
        // localFieldId is the slot used in updateLiveDataRegistration: 0 message, 1 detect page, 2
        // front frame drawable, 3 status image, 4 progress visibility, 5 guide text and 6 back
        // frame drawable. Each slot marks bits 0x1 to 0x40 in that order, and only when fieldId is
        // 0.
        switch(localFieldId) {
        case 0 :
            return onMessageChanged(fieldId);
        case 1 :
            return onDetectPageChanged(fieldId);
        case 2 :
            return onFrameDrawableChanged(fieldId);
        case 3 :
            return onStatusImageChanged(fieldId);
        case 4 :
            return onProgressVisibilityChanged(fieldId);
        case 5 :
            return onMessageTextChanged(fieldId);
        // Handled inline. changed stays false unless fieldId is 0, which gives the same result the
        // helper methods return.
        case 6 :
            // viewModel.backFrameDrawable
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                    changed = true;
                }
            }
            return changed;
        // Unknown slots report no change.
        default :
            return false;
        }
    }
    
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4, the view model, is accepted. Other ids return false.
        if(4 == variableId) {
            setViewModel((ShootingNormalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    
    
    /**
     * Each helper sets one bit, so a single LiveData update re-reads and rewrites only its own
     * views. Bit 0x1 selects the message header.
     */
    public final boolean onMessageChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x2 re-reads the detect page and updates the mask layout's detect type.
     */
    public final boolean onDetectPageChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x4 re-reads the front frame drawable, which feeds three image views.
     */
    public final boolean onFrameDrawableChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x8 re-reads the status image resource.
     */
    public final boolean onStatusImageChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x10 re-reads the visibility applied to progressText.
     */
    public final boolean onProgressVisibilityChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x20 re-reads the guide text resource id.
     */
    public final boolean onMessageTextChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so changes made during this pass set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        ShootingNormalViewModel viewModel = this.viewModel;
        int thicknessVisibility;
        boolean thicknessRequired;
        String viewModelCurrentMessageGetValue;
        int viewModelProgressVisibilityGetValueUnbox;
        DetectType viewModelsDetectType;
        Integer viewModelStatusImageGetValue;
        int backFrameNormal;
        DetectType currentSide;
        int frontFrameOk;
        int backFrameOk;
        int frontSideVisibility;
        Integer viewModelCurrentMessageTextGetValue;
        int frontFrameNormal;
        int myNumberVisibility;

        // 0x1ff covers all nine bits. Each block below tests its own bit ORed with 0x180, so the
        // view-model and invalidate-all bits make every block run.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> viewModelCurrentMessage;
                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelCurrentMessage = viewModel.getMessage();
                } else {
                    viewModelCurrentMessage = null;
                }
                updateLiveDataRegistration(0, viewModelCurrentMessage);
                if (viewModelCurrentMessage != null) {
                    viewModelCurrentMessageGetValue = viewModelCurrentMessage.getValue();
                } else {
                    viewModelCurrentMessageGetValue = null;
                }
            } else {
                viewModelCurrentMessageGetValue = null;
            }
            // Only the detect type of the current DetectPage is used. A null model, LiveData or
            // page gives a null type for the mask layout.
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<DetectPage> viewModelDetectPage;
                if (viewModel != null) {
                    // read viewModel.currentDetectPage()
                    viewModelDetectPage = viewModel.currentDetectPage();
                } else {
                    viewModelDetectPage = null;
                }
                updateLiveDataRegistration(1, viewModelDetectPage);
                DetectPage viewModels;
                if (viewModelDetectPage != null) {
                    viewModels = viewModelDetectPage.getValue();
                } else {
                    viewModels = null;
                }
                if (viewModels != null) {
                    viewModelsDetectType = viewModels.getDetectType();
                } else {
                    viewModelsDetectType = null;
                }
            } else {
                viewModelsDetectType = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<FrameDrawable> viewModelFrontFrameDrawable;
                if (viewModel != null) {
                    // read viewModel.frontFrameDrawable
                    viewModelFrontFrameDrawable = viewModel.frontFrameDrawable;
                } else {
                    viewModelFrontFrameDrawable = null;
                }
                updateLiveDataRegistration(2, viewModelFrontFrameDrawable);
                FrameDrawable viewModelFrontFrameDrawableGetValue;
                if (viewModelFrontFrameDrawable != null) {
                    viewModelFrontFrameDrawableGetValue = viewModelFrontFrameDrawable.getValue();
                } else {
                    viewModelFrontFrameDrawableGetValue = null;
                }
                // ok passes through safeUnbox, so a null ok becomes 0, and a null drawable sets
                // both ids to 0. Example: a drawable with normal id N and ok null yields
                // frontFrameNormal N and frontFrameOk 0.
                Integer frontFrameOkValue;
                if (viewModelFrontFrameDrawableGetValue != null) {
                    frontFrameOkValue = viewModelFrontFrameDrawableGetValue.getOk();
                    frontFrameNormal = viewModelFrontFrameDrawableGetValue.getNormal();
                } else {
                    frontFrameNormal = 0;
                    frontFrameOkValue = null;
                }
                frontFrameOk = ViewDataBinding.safeUnbox(frontFrameOkValue);
            } else {
                frontFrameNormal = 0;
                frontFrameOk = 0;
            }
            // This block reads no LiveData and has no bit of its own. It runs only for 0x80 or
            // 0x100, and only with a non-null model, so LiveData updates never recompute these
            // values. With a null model the else branch leaves every visibility at 0, which is
            // View.VISIBLE, and leaves the side null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                boolean backSide = viewModel.isBackSide();
                // Starts as GONE and is switched to VISIBLE further down only when isBackSide is
                // false.
                frontSideVisibility = View.GONE;
                // On the front side, myNumberImage shows for every listed document type except
                // IndividualNumberCard, which shows it only when isMyNumberRequired is true. The
                // back side always hides it.
                if (!backSide) {
                    IdDocumentType documentType = viewModel.getIdDocumentShootingNormalData().getType();
                    switch (documentType) {
                        case IndividualNumberCard:
                            if (viewModel.shootingSetting.isMyNumberRequired()) {
                                myNumberVisibility = View.VISIBLE;
                                break;
                            }
                            myNumberVisibility = View.GONE;
                            break;
                        case DriversLicense:
                        case Passport:
                        case ResidenceCard:
                        case SpecialPermanentResidentCertificate:
                        case BasicResidentRegistrationCard:
                        case DrivingHistoryCertificate:
                        case HealthInsuranceCard:
                        case IndividualNumberNotificationCard:
                        case ResidenceCertificate:
                            myNumberVisibility = View.VISIBLE;
                            break;
                        // This type is rejected for this mode with an IllegalStateException
                        // carrying a fixed message, and any unlisted constant raises
                        // NoWhenBranchMatchedException. The same two throws repeat in both
                        // switches below.
                        case MufgOAuth:
                            throw new IllegalStateException("\u901a\u5e38\u64ae\u5f71\u30e2\u30fc\u30c9\u306b\u975e\u5bfe\u5fdc\u306e\u8eab\u5206\u8a3c\u304c\u9078\u629e\u3055\u308c\u307e\u3057\u305f\u3002");
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    myNumberVisibility = View.GONE;
                }
                // The thickness image reverses the previous rule. On the front side
                // IndividualNumberCard always shows it and the other listed types show it only
                // when isThicknessRequired is true, while the back side hides it.
                if (!viewModel.isBackSide()) {
                    IdDocumentType documentType = viewModel.getIdDocumentShootingNormalData().getType();
                    switch (documentType) {
                        case IndividualNumberCard:
                            thicknessVisibility = View.VISIBLE;
                            break;
                        case DriversLicense:
                        case Passport:
                        case ResidenceCard:
                        case SpecialPermanentResidentCertificate:
                        case BasicResidentRegistrationCard:
                        case DrivingHistoryCertificate:
                        case HealthInsuranceCard:
                        case IndividualNumberNotificationCard:
                        case ResidenceCertificate:
                            if (viewModel.shootingSetting.isThicknessRequired()) {
                                thicknessVisibility = View.VISIBLE;
                                break;
                            }
                            thicknessVisibility = View.GONE;
                            break;
                        case MufgOAuth:
                            throw new IllegalStateException("\u901a\u5e38\u64ae\u5f71\u30e2\u30fc\u30c9\u306b\u975e\u5bfe\u5fdc\u306e\u8eab\u5206\u8a3c\u304c\u9078\u629e\u3055\u308c\u307e\u3057\u305f\u3002");
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    thicknessVisibility = View.GONE;
                }
                // Unlike the visibilities, thicknessRequired ignores the side. It is true for
                // IndividualNumberCard and otherwise follows the shooting setting's flag.
                IdDocumentType documentType = viewModel.getIdDocumentShootingNormalData().getType();
                switch (documentType) {
                    case IndividualNumberCard:
                        thicknessRequired = true;
                        break;
                    case DriversLicense:
                    case Passport:
                    case ResidenceCard:
                    case SpecialPermanentResidentCertificate:
                    case BasicResidentRegistrationCard:
                    case DrivingHistoryCertificate:
                    case HealthInsuranceCard:
                    case IndividualNumberNotificationCard:
                    case ResidenceCertificate:
                        thicknessRequired = viewModel.shootingSetting.isThicknessRequired();
                        break;
                    case MufgOAuth:
                        throw new IllegalStateException("\u901a\u5e38\u64ae\u5f71\u30e2\u30fc\u30c9\u306b\u975e\u5bfe\u5fdc\u306e\u8eab\u5206\u8a3c\u304c\u9078\u629e\u3055\u308c\u307e\u3057\u305f\u3002");
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // isBackSide is called several times in this block. All calls must agree within
                // one pass for the visibilities and currentSide to stay consistent.
                if (!viewModel.isBackSide()) {
                    frontSideVisibility = View.VISIBLE;
                }
                // currentSide feeds flipAnimationLayout.setState: BACK when isBackSide is true,
                // FRONT otherwise.
                if (viewModel.isBackSide()) {
                    currentSide = DetectType.BACK;
                } else {
                    currentSide = DetectType.FRONT;
                }
            } else {
                myNumberVisibility = 0;
                thicknessVisibility = 0;
                thicknessRequired = false;
                currentSide = null;
                frontSideVisibility = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Integer> viewModelStatusImage;
                if (viewModel != null) {
                    // read viewModel.getStatusImage()
                    viewModelStatusImage = viewModel.getStatusImage();
                } else {
                    viewModelStatusImage = null;
                }
                updateLiveDataRegistration(3, viewModelStatusImage);
                if (viewModelStatusImage != null) {
                    viewModelStatusImageGetValue = viewModelStatusImage.getValue();
                } else {
                    viewModelStatusImageGetValue = null;
                }
            } else {
                viewModelStatusImageGetValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Integer> viewModelProgressVisibility;
                if (viewModel != null) {
                    // read viewModel.getVisibilityView()
                    viewModelProgressVisibility = viewModel.getVisibilityView();
                } else {
                    viewModelProgressVisibility = null;
                }
                updateLiveDataRegistration(4, viewModelProgressVisibility);
                // safeUnbox maps a null Integer to 0, which is View.VISIBLE, so progressText is
                // shown when the visibility value is unset.
                viewModelProgressVisibilityGetValueUnbox = ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? viewModelProgressVisibility.getValue() : null);
            } else {
                viewModelProgressVisibilityGetValueUnbox = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Integer> viewModelCurrentMessageText;
                if (viewModel != null) {
                    // read viewModel.currentCardGuideText()
                    viewModelCurrentMessageText = viewModel.currentCardGuideText();
                } else {
                    viewModelCurrentMessageText = null;
                }
                updateLiveDataRegistration(5, viewModelCurrentMessageText);
                // The guide text is an Integer resource id that may stay null, and
                // setTextResourceId receives it as is.
                if (viewModelCurrentMessageText != null) {
                    viewModelCurrentMessageTextGetValue = viewModelCurrentMessageText.getValue();
                } else {
                    viewModelCurrentMessageTextGetValue = null;
                }
            } else {
                viewModelCurrentMessageTextGetValue = null;
            }
            // Mirrors the front frame block for the back frame drawable. Its normal and ok ids
            // feed the two flip back images.
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<FrameDrawable> viewModelBackFrameDrawable;
                if (viewModel != null) {
                    // read viewModel.backFrameDrawable
                    viewModelBackFrameDrawable = viewModel.backFrameDrawable;
                } else {
                    viewModelBackFrameDrawable = null;
                }
                updateLiveDataRegistration(6, viewModelBackFrameDrawable);
                FrameDrawable viewModelBackFrameDrawableGetValue;
                if (viewModelBackFrameDrawable != null) {
                    viewModelBackFrameDrawableGetValue = viewModelBackFrameDrawable.getValue();
                } else {
                    viewModelBackFrameDrawableGetValue = null;
                }
                Integer backFrameOkValue;
                if (viewModelBackFrameDrawableGetValue != null) {
                    backFrameNormal = viewModelBackFrameDrawableGetValue.getNormal();
                    backFrameOkValue = viewModelBackFrameDrawableGetValue.getOk();
                } else {
                    backFrameOkValue = null;
                    backFrameNormal = 0;
                }
                backFrameOk = ViewDataBinding.safeUnbox(backFrameOkValue);
            } else {
                backFrameOk = 0;
                backFrameNormal = 0;
            }
        } else {
            // No bits are set here, so every value keeps its default and none of the view writes
            // below run.
            frontSideVisibility = 0;
            backFrameOk = 0;
            backFrameNormal = 0;
            frontFrameNormal = 0;
            myNumberVisibility = 0;
            frontFrameOk = 0;
            viewModelCurrentMessageTextGetValue = null;
            currentSide = null;
            viewModelStatusImageGetValue = null;
            thicknessVisibility = 0;
            thicknessRequired = false;
            viewModelProgressVisibilityGetValueUnbox = 0;
            viewModelsDetectType = null;
            viewModelCurrentMessageGetValue = null;
        }
        // View writes are grouped by the same masks used for reading, so each view is touched only
        // when its source was recomputed.
        if ((dirtyFlags & 0x180L) != 0) {
            this.myNumberImage.setVisibility(myNumberVisibility);
            this.flipAnimationLayout.setState(currentSide);
            this.flipAnimationLayout.setIsthicknessRequired(thicknessRequired);
            this.frontSideImage.setVisibility(frontSideVisibility);
            this.thicknessImage.setVisibility(thicknessVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The back OK image takes the ok id and the back image takes the normal id of the back
            // frame drawable.
            ImageViewBindingKt.setImageResourceId(this.flipBackOkImage, backFrameOk);
            ImageViewBindingKt.setImageResourceId(this.flipBackImage, backFrameNormal);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // frontFrameImage and flipFrontImage both show the front normal id, and
            // flipFrontOkImage shows the ok id.
            ImageViewBindingKt.setImageResourceId(this.frontFrameImage, frontFrameNormal);
            ImageViewBindingKt.setImageResourceId(this.flipFrontImage, frontFrameNormal);
            ImageViewBindingKt.setImageResourceId(this.flipFrontOkImage, frontFrameOk);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The status image Integer is passed on without unboxing, so a null value reaches
            // setSrcEmpty.
            ImageViewBindingKt.setSrcEmpty(this.statusImage, viewModelStatusImageGetValue);
        }
        // Runs only on the invalidate-all bit, meaning the first bind or after invalidateAll. It
        // also requires build SDK 17 or higher, where setTextAlignment exists.
        if ((dirtyFlags & 0x100L) != 0 && getBuildSdkInt() >= 17) {
            this.guideMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingKt.setTextResourceId(this.guideMessage, viewModelCurrentMessageTextGetValue);
        }
        // A null detect type is passed on unchanged to the mask layout.
        if ((dirtyFlags & 0x182L) != 0) {
            this.maskLayout.setDetectType(viewModelsDetectType);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The message may be null when the model or its LiveData is missing.
            MessageHeaderViewBindingKt.setMessageAndAnimation(this.messageHeader, viewModelCurrentMessageGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Applies the unboxed visibility value, where 0 means visible.
            this.progressText.setVisibility(viewModelProgressVisibilityGetValueUnbox);
        }
    }
}
