/*
 * Binds the fallback shooting screen to a ShootingFallbackViewModel. executeBindings reads five
 * LiveData<Integer> sources, registering them in slots 0 to 4, and also reads the current page and
 * card data as plain values. It turns these into view visibilities, a button string and three
 * label texts. A change in one LiveData sets one dirty bit through onFieldChange, and the matching
 * masks re-read and rewrite only the views tied to that source. The page and card data are not
 * observed, so they are re-read only after setViewModel or invalidateAll.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.domain.model.document.CardData;
import io.nordario.app.domain.model.document.Page;
import io.nordario.app.verification.R;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

import java.util.List;

public final class ShootingFallbackFragmentBinding extends ShootingFallbackFragmentBaseBinding {

    /**
     * Maps ids of views found without a binding tag to fixed indices 11 to 19 of the bindings
     * array, after the root at 0 and the tagged views at 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.left_guideline, 11);
        sViewsWithIds.put(ViewIds.right_guideline, 12);
        sViewsWithIds.put(ViewIds.preview_image_view, 13);
        sViewsWithIds.put(ViewIds.check_description_label, 14);
        sViewsWithIds.put(ViewIds.list_container, 15);
        sViewsWithIds.put(ViewIds.check_list, 16);
        sViewsWithIds.put(ViewIds.white_out_checkbox, 17);
        sViewsWithIds.put(ViewIds.all_checkbox, 18);
        sViewsWithIds.put(ViewIds.button_layout, 19);
    }

    public ShootingFallbackFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public ShootingFallbackFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[18]
            , (TextView) bindings[3]
            , (Button) bindings[10]
            , (CheckBox) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[1]
            , (CheckBox) bindings[8]
            , (TextView) bindings[9]
            , (CheckBox) bindings[4]
            , (TextView) bindings[5]
            , (CheckBox) bindings[17]
            , (TextView) bindings[2]
            );
        // Clears the binding tags left on the mapped views. setRootTag then stores this binding on
        // the root so it can be found from the view, and invalidateAll schedules the first full
        // bind.
        this.checkDescriptionLabel.setTag(null);
        this.buttonTextView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        this.descriptionIconView.setTag(null);
        this.cameraPreviewView.setTag(null);
        this.guideView.setTag(null);
        this.checklistMemoView.setTag(null);
        this.titleView.setTag(null);
        this.titleSubView.setTag(null);
        this.checkCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 alone re-runs every block, since each read and
                // write mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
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
            // 0x20 is in every mask, so a new view model re-reads all five LiveData sources and
            // the page and card data, and re-registers each slot for the new sources.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 delegate to the four helper methods and slot 4 sets 0x10 inline. Each
        // reacts only to fieldId 0, which is what a LiveData change reports, and returning true
        // lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onCameraPreviewVisibilityChanged(fieldId);
            case 1 :
                return onButtonTextResStateChanged(fieldId);
            case 2 :
                return onTitleVisibilityChanged(fieldId);
            case 3 :
                return onGuideVisibilityChanged(fieldId);
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Slot 0 holds the LiveData from getImageListVisibility; its change marks bit 0x1, which
     * drives cameraPreviewView visibility.
     */
    public final boolean onCameraPreviewVisibilityChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds getButtonTextResState; bit 0x2 leads to the button text being reloaded from
     * resources.
     */
    public final boolean onButtonTextResStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds the getCameraPreviewVisibility source; bit 0x4 drives both titleView and
     * titleSubView visibility.
     */
    public final boolean onTitleVisibilityChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds getGuideVisibility; bit 0x8 drives guideView and checklistMemoView visibility.
     */
    public final boolean onGuideVisibilityChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a bit set by another thread during this
            // pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShootingFallbackViewModel viewModel = mViewModel;
        // A skipped block leaves its local at 0 or null. The matching write below is skipped too,
        // because each write uses the same mask as its read.
        int cameraPreviewVisibility = 0;
        String buttonText = null;
        int titleVisibility = 0;
        int guideVisibility = 0;
        int descriptionVisibility = 0;
        String checklistMemo = null;
        int firstCheckLabelRes = 0;
        int secondCheckLabelRes = 0;

        // 0x7f is the union of all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: 0x61 is the imageListVisibility bit 0x1, plus 0x20 for a new view
            // model, plus 0x40 for invalidate all.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Integer> viewModelCameraPreviewVisibility = null;
                if (viewModel != null) {
                    // read viewModel.imageListVisibility (the image list strip)
                    viewModelCameraPreviewVisibility = viewModel.getImageListVisibility();
                }
                updateLiveDataRegistration(0, viewModelCameraPreviewVisibility);
                // safeUnbox turns a null source or a null value into 0, which is View.VISIBLE, so
                // an unset visibility shows the view.
                cameraPreviewVisibility = ViewDataBinding.safeUnbox(viewModelCameraPreviewVisibility != null ? viewModelCameraPreviewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Integer> viewModelButtonTextResState = null;
                if (viewModel != null) {
                    // read viewModel.buttonTextResState
                    viewModelButtonTextResState = viewModel.getButtonTextResState();
                }
                updateLiveDataRegistration(1, viewModelButtonTextResState);
                // The LiveData carries a string resource id, which is resolved with the root
                // view's Context.
                int buttonTextRes = ViewDataBinding.safeUnbox(viewModelButtonTextResState != null ? viewModelButtonTextResState.getValue() : null);
                buttonText = getRoot().getContext().getString(buttonTextRes);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Integer> viewModelTitleVisibility = null;
                if (viewModel != null) {
                    // read viewModel.cameraPreviewVisibility (the side check box and its label)
                    viewModelTitleVisibility = viewModel.getCameraPreviewVisibility();
                }
                updateLiveDataRegistration(2, viewModelTitleVisibility);
                titleVisibility = ViewDataBinding.safeUnbox(viewModelTitleVisibility != null ? viewModelTitleVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Integer> viewModelGuideVisibility = null;
                if (viewModel != null) {
                    // read viewModel.guideVisibility
                    viewModelGuideVisibility = viewModel.getGuideVisibility();
                }
                updateLiveDataRegistration(3, viewModelGuideVisibility);
                guideVisibility = ViewDataBinding.safeUnbox(viewModelGuideVisibility != null ? viewModelGuideVisibility.getValue() : null);
            }
            // Mask 0x60 has no slot bit: getCurrentPage and getCurrentCardData are plain reads, so
            // this block runs only for a new view model or invalidate all.
            if ((dirtyFlags & 0x60L) != 0) {
                Page viewModelCurrentPage = null;
                String viewModelCurrentCardDataWritableTextPattern = null;
                if (viewModel != null) {
                    // read viewModel.getCurrentPage()
                    viewModelCurrentPage = viewModel.getCurrentPage();
                    // read viewModel.getCurrentCardData()
                    CardData viewModelCurrentCardData = viewModel.getCurrentCardData();
                    if (viewModelCurrentCardData != null) {
                        // read viewModel.getCurrentCardData().writableTextPattern
                        viewModelCurrentCardDataWritableTextPattern = viewModelCurrentCardData.getWritableTextPattern();
                    }
                }
                List<Integer> checkListLabel = null;
                if (viewModelCurrentPage != null) {
                    // read viewModel.getCurrentPage().checkListLabel
                    checkListLabel = viewModelCurrentPage.getCheckListLabel();
                }
                // The card data's writable text pattern is passed as the format argument of the
                // memo string; a null view model or card data passes null.
                checklistMemo = this.checklistMemoView.getResources().getString(R.string.nordario__commonCapture_checklist_memo_android, viewModelCurrentCardDataWritableTextPattern);
                Integer checkListLabelGet0 = null;
                Integer checkListLabelGet1 = null;
                if (checkListLabel != null) {
                    // getFromList returns null when the index is past the end, so a label list of
                    // one item gives a second id of 0 after safeUnbox.
                    checkListLabelGet0 = ViewDataBinding.getFromList(checkListLabel, 0);
                    checkListLabelGet1 = ViewDataBinding.getFromList(checkListLabel, 1);
                }
                firstCheckLabelRes = ViewDataBinding.safeUnbox(checkListLabelGet0);
                secondCheckLabelRes = ViewDataBinding.safeUnbox(checkListLabelGet1);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Integer> viewModelDescriptionVisibility = null;
                if (viewModel != null) {
                    // read viewModel.descriptionVisibility
                    viewModelDescriptionVisibility = viewModel.getDescriptionVisibility();
                }
                updateLiveDataRegistration(4, viewModelDescriptionVisibility);
                descriptionVisibility = ViewDataBinding.safeUnbox(viewModelDescriptionVisibility != null ? viewModelDescriptionVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The second label id goes to checkDescriptionLabel and the first to checkCountView;
            // both are resource ids, so setText(int) looks them up.
            this.checkDescriptionLabel.setText(secondCheckLabelRes);
            TextViewBindingAdapter.setText(this.checklistMemoView, checklistMemo);
            this.checkCountView.setText(firstCheckLabelRes);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.buttonTextView, buttonText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // One visibility value, from slot 4, is applied to both the description text and its
            // icon.
            this.descriptionView.setVisibility(descriptionVisibility);
            this.descriptionIconView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.cameraPreviewView.setVisibility(cameraPreviewVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Example: guideVisibility emits View.GONE, so onGuideVisibilityChanged sets 0x8.
            // dirtyFlags 0x8 matches only 0x7f and 0x68, so guideView and checklistMemoView are
            // hidden and no other view is touched.
            this.guideView.setVisibility(guideVisibility);
            this.checklistMemoView.setVisibility(guideVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.titleView.setVisibility(titleVisibility);
            this.titleSubView.setVisibility(titleVisibility);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces this with 0x40 before any bind
     * runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageListVisibility
        flag 1 (0x2L): viewModel.buttonTextResState
        flag 2 (0x4L): viewModel.cameraPreviewVisibility
        flag 3 (0x8L): viewModel.guideVisibility
        flag 4 (0x10L): viewModel.descriptionVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
