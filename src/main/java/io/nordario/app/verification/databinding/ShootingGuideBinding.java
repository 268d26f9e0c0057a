/*
 * Fills a shooting guide screen from a ShootingFallbackViewModel. The current page supplies a
 * guide string and a drawable, each chosen with the process management use case's randomness flag.
 * Selfie card data hides the image and centres the title. Nothing is observed, so values are read
 * only when setViewModel sets 0x1 or invalidateAll sets 0x2, and executeBindings applies them to
 * the image and title together.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.nordario.app.domain.model.document.Page;
import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.domain.model.document.type.SelfieCardData;
import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

public final class ShootingGuideBinding extends ShootingFallbackContentBinding  {

    /**
     * Slots 3 and 4 are found by id inside the 5-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.message_area, 3);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.captureButton, 4);
    }

    public ShootingGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ShootingGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The first full pass is scheduled here; without it the views would stay unbound until a
        // view model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x2, which the executeBindings mask 0x3 includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable. Another id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (4 == variableId) {
            setViewModel((ShootingFallbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ShootingFallbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notification returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShootingFallbackViewModel viewModel = mViewModel;
        // This defaults to 0, View.VISIBLE, so the image shows unless the shooting data is selfie
        // card data.
        int imageVisibility = 0;
        Integer viewModelCurrentPageGuideDrawableRes = null;
        Integer viewModelCurrentPageGuideStringRes;
        int titleTextAlignment;

        if ((dirtyFlags & 0x3L) != 0) {
                ShootingData viewModelShootingData = null;
                // With a null view model, the shooting data stays null and instanceof is false.
                // The image then stays visible, the title is start-aligned, and both resources are
                // null.
                if (viewModel != null) {
                    // read viewModel.getCurrentPage().getGuideStringRes(viewModel.getProcessManagementUseCase().isRandomnessRequired())
                    Page viewModelCurrentPage = viewModel.getCurrentPage();
                    // The page is read twice, once for the string and once for the drawable. A
                    // null page leaves its resource null.
                    viewModelCurrentPageGuideStringRes = viewModelCurrentPage != null
                            ? viewModelCurrentPage.getGuideStringRes(viewModel.getProcessManagementUseCase().isRandomnessRequired())
                            : null;
                    // read viewModel.getShootingLiveData()
                    viewModelShootingData = viewModel.getShootingLiveData();
                    // read viewModel.getCurrentPage().getGuideDrawableRes(viewModel.getProcessManagementUseCase().isRandomnessRequired())
                    Page viewModelCurrentPage1 = viewModel.getCurrentPage();
                    if (viewModelCurrentPage1 != null) {
                        viewModelCurrentPageGuideDrawableRes = viewModelCurrentPage1.getGuideDrawableRes(viewModel.getProcessManagementUseCase().isRandomnessRequired());
                    }
                }
                else {
                    viewModelCurrentPageGuideStringRes = null;
                }
                // Example: SelfieCardData yields visibility 8 and alignment 4. Any other value, or
                // null, yields 0 and 2.
                boolean viewModelShootingDataIsSelfieCardData = viewModelShootingData instanceof SelfieCardData;
                dirtyFlags |= viewModelShootingDataIsSelfieCardData ? 40L : 20L;
                if (viewModelShootingDataIsSelfieCardData) {
                    // hide the guide image for selfies
                    imageVisibility = 8;
                }
                // TEXT_ALIGNMENT_CENTER for selfies, TEXT_ALIGNMENT_TEXT_START otherwise
                titleTextAlignment = viewModelShootingDataIsSelfieCardData ? 4 : 2;
        }
        else {
                titleTextAlignment = 0;
                viewModelCurrentPageGuideStringRes = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(imageVisibility);
            // setSrcEmpty receives a null drawable id when there is no view model or no current
            // page.
            ImageViewBindingKt.setSrcEmpty(this.imageView, viewModelCurrentPageGuideDrawableRes);
            io.nordario.app.verification.common.binding.TextViewBindingKt.setTextResourceId(this.titleView, viewModelCurrentPageGuideStringRes);
            // View.setTextAlignment exists only from API 17. On older devices this step is skipped
            // and the title keeps its layout alignment.
            if(getBuildSdkInt() >= 17) {
                this.titleView.setTextAlignment(titleTextAlignment);
            }
        }
    }
    // Dirty bits: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
