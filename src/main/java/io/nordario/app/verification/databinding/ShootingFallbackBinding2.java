/*
 * Binds the fallback shooting screen to a ShootingFallbackViewModel. It resolves the layout's
 * views, including an included balloon-message layout held as headerBinding. From the view model's
 * current page, card data, shooting data and three visibility LiveData, it sets the frame image,
 * the mask's detect type, two direction labels and three text views. Changes set bits in
 * mDirtyFlags, and executeBindings takes and clears them, refreshes the dirty views and then runs
 * the header's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are each
 * forwarded to headerBinding, so the included layout stays in step with this one.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import io.nordario.app.camera.view.AutoFitTextureView;
import io.nordario.app.domain.model.DetectType;
import io.nordario.app.domain.model.document.CardData;
import io.nordario.app.domain.model.document.DetectPage;
import io.nordario.app.domain.model.document.Page;
import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.domain.model.document.type.PassportReaderData;
import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.verification.R;
import io.nordario.app.verification.common.binding.TextViewBindingKt;
import io.nordario.app.verification.shooting.camera.view.MaskLayout;
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

public final class ShootingFallbackBinding2 extends ShootingFallbackBinding {

    /**
     * Slot 0, the root, includes the nordario__view_balloon_message layout into slot 8, which
     * becomes headerBinding. The slot array has 16 entries.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slots 3 and 4 are kept in this class rather than the base, and executeBindings sets their
     * visibility and direction text.
     */
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"nordario__view_balloon_message"},
            new int[] {8},
            new int[] {io.nordario.app.verification.R.layout.nordario__view_balloon_message});
        // Ids are mapped to slots 9 to 15, while slots 0 to 7 come from binding tags. Of these,
        // only slots 10 and 11, the texture and preview views, reach the base class, and the
        // remaining slots are resolved but kept nowhere.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewFrame, 9);
        sViewsWithIds.put(R.id.textureView, 10);
        sViewsWithIds.put(R.id.previewView, 11);
        sViewsWithIds.put(R.id.left_guideline, 12);
        sViewsWithIds.put(R.id.right_guideline, 13);
        sViewsWithIds.put(R.id.message_left_guideline, 14);
        sViewsWithIds.put(R.id.message_right_guideline, 15);
    }

    public ShootingFallbackBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ShootingFallbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShootingFallbackContentBinding) bindings[8]
            , (ImageView) bindings[2]
            , (MaskLayout) bindings[1]
            , (PreviewView) bindings[11]
            , (TextView) bindings[7]
            , (AutoFitTextureView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Registers the included binding as a child of this one before the tags are cleared.
        setContainedBinding(this.headerBinding);
        this.imageView.setTag(null);
        this.maskLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryLabel = (android.widget.TextView) bindings[3];
        this.primaryLabel.setTag(null);
        this.secondaryLabel = (android.widget.TextView) bindings[4];
        this.secondaryLabel.setTag(null);
        this.textTitle.setTag(null);
        this.textHint.setTag(null);
        this.textCaption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so a full pass refreshes every view.
                // The header is invalidated too because it keeps its own flags.
                mDirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is given to the header, so its LiveData bindings follow the same
        // lifecycle as this layout's.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4, the view model, is accepted, and any other id returns false.
        if (4 == variableId) {
            setViewModel((io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in every mask in executeBindings, so a new view model, or null,
            // re-reads every source, re-registers slots 0, 1 and 3, and is passed on to the
            // header.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are 0 otherCardVisibility (bit 0x1), 1 selfieCardVisibility (0x2), 2 the
        // header binding (0x4) and 3 healthInsuranceVisibility (0x8). Only fieldId 0 marks a
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherCardVisibility(fieldId);
            case 1 :
                return onChangeViewModelSelfieCardVisibility(fieldId);
            case 2 :
                return onChangeHeaderBinding(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets bit 0x1, read through the 0x31 mask for textCaption's visibility.
     */
    public final boolean onChangeViewModelOtherCardVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, read through the 0x32 mask for textTitle's visibility.
     */
    public final boolean onChangeViewModelSelfieCardVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in none of the masks in executeBindings, so a header change on its own leads only
     * to the executeBindingsOn(headerBinding) call at the end of a pass.
     */
    public final boolean onChangeHeaderBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShootingFallbackViewModel viewModel = mViewModel;
        DetectType viewModelDetectPageDetectType = null;
        int viewModelFrameDrawableRes = 0;
        Integer viewModelPageDirectionStringsRes = null;
        Integer viewModelPrimaryPageDirectionStringsRes = null;
        String viewModelCardDataWritableTextPattern = null;
        boolean viewModelShootingDataIsNotPassportReader = false;
        int secondaryLabelVisibility = 0;
        int viewModelOtherCardVisibilityGetValue = 0;
        int viewModelSelfieCardVisibilityGetValue = 0;
        int viewModelHealthInsuranceVisibilityGetValue = 0;

        // 0x3b is every bit except 0x4, so a header-only change skips all of the computation
        // below.
        if ((dirtyFlags & 0x3bL) != 0) {
            // The page, card data and shooting data come from plain getters, not LiveData, so this
            // block runs only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                Integer viewModelPageFrameDrawableRes = null;
                DetectPage viewModelDetectPage = null;
                ShootingData viewModelShootingData = null;
                Page viewModelPage = null;
                if (viewModel != null) {
                    Page viewModelFramePage = viewModel.getCurrentPage();
                    // The page picks its frame resource by whether the process requires
                    // randomness. With no current page the resource is null, which safeUnbox turns
                    // into 0 for setImageResourceId.
                    viewModelPageFrameDrawableRes = viewModelFramePage != null
                            ? viewModelFramePage.getFrameDrawableRes(viewModel.getProcessManagementUseCase().isRandomnessRequired())
                            : null;
                    Page viewModelDetectTypePage = viewModel.getCurrentPage();
                    // Only a DetectPage supplies a detect type, so any other page, or none, passes
                    // null to maskLayout.
                    if (viewModelDetectTypePage instanceof DetectPage) {
                        viewModelDetectPage = (DetectPage) viewModelDetectTypePage;
                    }
                    viewModelShootingData = viewModel.getShootingLiveData();
                    viewModelPage = viewModel.getCurrentPage();
                    // getCurrentPage is called again for each use. Both labels take their text
                    // from getDirectionStringsRes of the current page.
                    Page viewModelPrimaryPage = viewModel.getCurrentPage();
                    if (viewModelPrimaryPage != null) {
                        viewModelPrimaryPageDirectionStringsRes = viewModelPrimaryPage.getDirectionStringsRes();
                    }
                    CardData viewModelCardData = viewModel.getCurrentCardData();
                    if (viewModelCardData != null) {
                        viewModelCardDataWritableTextPattern = viewModelCardData.getWritableTextPattern();
                    }
                }
                viewModelFrameDrawableRes = ViewDataBinding.safeUnbox(viewModelPageFrameDrawableRes);
                // instanceof is false for null, so missing shooting data counts as
                // non-passport-reader data.
                boolean viewModelShootingDataIsPassportReader = viewModelShootingData instanceof PassportReaderData;
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= viewModelShootingDataIsPassportReader ? 0x200L : 0x100L;
                }
                viewModelDetectPageDetectType = viewModelDetectPage != null ? viewModelDetectPage.getDetectType() : null;
                if (viewModelPage != null) {
                    viewModelPageDirectionStringsRes = viewModelPage.getDirectionStringsRes();
                }
                // The secondary label shows only for passport-reader data.
                secondaryLabelVisibility = viewModelShootingDataIsPassportReader ? View.VISIBLE : View.GONE;
                viewModelShootingDataIsNotPassportReader = !viewModelShootingDataIsPassportReader;
                if ((dirtyFlags & 0x30L) != 0) {
                    // Bit 0x80 records non-passport data in the local flag copy, and the
                    // primary-label test after this block reads it.
                    dirtyFlags |= viewModelShootingDataIsNotPassportReader ? 0x80L : 0x40L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Integer> viewModelOtherCardVisibility = null;
                if (viewModel != null) {
                    viewModelOtherCardVisibility = viewModel.getOtherCardVisibility();
                }
                updateLiveDataRegistration(0, viewModelOtherCardVisibility);
                // A null LiveData value unboxes to 0, which equals View.VISIBLE, so an unset
                // visibility shows its view.
                viewModelOtherCardVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelOtherCardVisibility != null ? viewModelOtherCardVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Integer> viewModelSelfieCardVisibility = null;
                if (viewModel != null) {
                    viewModelSelfieCardVisibility = viewModel.getSelfieCardVisibility();
                }
                updateLiveDataRegistration(1, viewModelSelfieCardVisibility);
                viewModelSelfieCardVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelSelfieCardVisibility != null ? viewModelSelfieCardVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Integer> viewModelHealthInsuranceVisibility = null;
                if (viewModel != null) {
                    viewModelHealthInsuranceVisibility = viewModel.getHealthInsuranceVisibility();
                }
                updateLiveDataRegistration(3, viewModelHealthInsuranceVisibility);
                viewModelHealthInsuranceVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelHealthInsuranceVisibility != null ? viewModelHealthInsuranceVisibility.getValue() : null);
            }
        }
        // the primary label is shown only for non-passport documents that have direction text
        boolean primaryLabelShown = (dirtyFlags & 0x80L) != 0 && viewModelPageDirectionStringsRes != null;
        int primaryLabelVisibility = 0;
        // For passport-reader data, 0x80 stays clear, so the primary label is GONE and the
        // secondary label VISIBLE. For non-passport data with a direction resource, 0x80 is set,
        // giving VISIBLE for the primary label and GONE for the secondary.
        if ((dirtyFlags & 0x30L) != 0) {
            if (!viewModelShootingDataIsNotPassportReader) {
                primaryLabelShown = false;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= primaryLabelShown ? 0x800L : 0x400L;
            }
            primaryLabelVisibility = primaryLabelShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The header receives the same view model whenever it changes, so both layouts read
            // one instance.
            this.headerBinding.setViewModel(viewModel);
            ImageViewBindingKt.setImageResourceId(this.imageView, viewModelFrameDrawableRes);
            this.maskLayout.setDetectType(viewModelDetectPageDetectType);
            this.primaryLabel.setVisibility(primaryLabelVisibility);
            TextViewBindingKt.setTextResourceId(this.primaryLabel, viewModelPrimaryPageDirectionStringsRes);
            this.secondaryLabel.setVisibility(secondaryLabelVisibility);
            TextViewBindingKt.setTextResourceId(this.secondaryLabel, viewModelPageDirectionStringsRes);
            // All three text views get the same writable-text pattern, and the three visibility
            // LiveData decide which of them show it.
            TextViewBindingAdapter.setText(this.textTitle, viewModelCardDataWritableTextPattern);
            TextViewBindingAdapter.setText(this.textHint, viewModelCardDataWritableTextPattern);
            TextViewBindingAdapter.setText(this.textCaption, viewModelCardDataWritableTextPattern);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // textTitle follows selfieCardVisibility, textHint follows healthInsuranceVisibility
            // and textCaption follows otherCardVisibility. Each is refreshed only on its own bit
            // or on the view-model bits.
            this.textTitle.setVisibility(viewModelSelfieCardVisibilityGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.textHint.setVisibility(viewModelHealthInsuranceVisibilityGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.textCaption.setVisibility(viewModelOtherCardVisibilityGetValue);
        }

        // Runs the included layout's pending bindings after this layout's own, on every pass and
        // whichever bits were set.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
