/*
 * Binds a CommonErrorViewModel's LiveData fields to the text, colour, icon, visibility and top
 * padding of the error screen's views. Each change is recorded as a bit in mDirtyFlags:
 * setViewModel sets the view-model bit, invalidateAll sets the all bit, and onFieldChange sets one
 * bit for each LiveData that reported a change. requestRebind then leads to executeBindings. It
 * takes and clears those bits under the object lock and rereads only the LiveData whose bit is
 * set, or all of them when the view-model or all bit is set. It re-registers observers on them and
 * writes only the matching views, using the bit table at the bottom of the class.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.verification.R;
import io.nordario.app.verification.common.error.CommonErrorViewModel;

public final class CommonErrorBindingImpl extends CommonErrorBinding  {

    /**
     * Views that have ids but no binding expressions; mapBindings places errorMessageLayout and
     * bottomButtonLayout into slots 10 and 11 of the array it fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorMessageLayout, 10);
        sViewsWithIds.put(R.id.bottomButtonLayout, 11);
    }

    /**
     * Inflation entry point: mapBindings walks the root's hierarchy into a 12-slot array, with
     * slots 0 to 9 for bound views and 10 to 11 for the ids above, then passes it to the array
     * constructor.
     */
    public CommonErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * The array indices decide which layout view becomes which field, so they must match the slots
     * mapBindings assigned; slot 0 is the root ConstraintLayout, which is not kept in a field.
     */
    public CommonErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[8]
            , (Button) bindings[4]
            , (Button) bindings[9]
            );
        // Clears the tags the layout used so mapBindings could find each bound view, now that the
        // views are held in fields.
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.buttonContainer.setTag(null);
        this.descriptionView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last, after every field is set, so the first pass of executeBindings can write
        // every view.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with only the all bit 0x1000; every mask tested in executeBindings
     * includes 0x1000, so the next pass rereads and writes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock that the writers use; any set bit means
     * executeBindings still has work to do, which holds after construction until the first pass
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the view model's, so the caller can tell the variable
     * does not belong to this layout; a value of another type under id 4 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "viewModel" variable
        if (4 == variableId) {
            setViewModel((CommonErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view-model bit 0x800 is part of every read mask in executeBindings, so a new or null
     * view model makes every LiveData be fetched again from the new object and every observer be
     * registered again.
     */
    @Override
    public void setViewModel(@Nullable CommonErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of property id 4, the viewModel variable, before scheduling the
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, and slot n marks bit 1 << n, so slot 5 (title) sets 0x20.
     * Returning true signals that a rebind is needed; any fieldId other than 0 is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLockWarningCountValue(fieldId);
            case 1 :
                return onChangeViewModelButtonText(fieldId);
            case 2 :
                return onChangeViewModelLockWarningTitle(fieldId);
            case 3 :
                return onChangeViewModelLockWarningCountColor(fieldId);
            case 4 :
                return onChangeViewModelLockWarningVisibility(fieldId);
            case 5 :
                return onChangeViewModelTitle(fieldId);
            case 6 :
                return onChangeViewModelDescription(fieldId);
            case 7 :
                return onChangeViewModelPinLockHelpButtonVisibility(fieldId);
            case 8 :
                return onChangeViewModelIcon(fieldId);
            case 9 :
                return onChangeViewModelLockWarningDescription(fieldId);
            // Slot 10, isExtraTitlePaddingTopRequired, is handled inline and sets 0x400, which
            // executeBindings turns into a new top padding for subtitleView.
            case 10 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Every onChange helper follows the same rule: only fieldId 0 counts, and the bit is ORed into
     * mDirtyFlags under the lock so it cannot race with executeBindings clearing the flags.
     */
    public boolean onChangeViewModelLockWarningCountValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelLockWarningTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the colour lookup and titleView's text colour.
     */
    public boolean onChangeViewModelLockWarningCountColor(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelLockWarningVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 controls only primaryButton's visibility.
     */
    public boolean onChangeViewModelPinLockHelpButtonVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeViewModelLockWarningDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: for each dirty group it reads the LiveData from the view model,
     * registers it and unwraps its value, and then it writes only the views whose group was dirty.
     * For example, after only lockWarningTitle changes the flags are 0x4, only the mask 0x1804
     * matches, and only messageView's text is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags as one step, so a change that arrives while this pass runs
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one view model; with a null view model
        // every LiveData and every unwrapped value stays null, 0 or false.
        CommonErrorViewModel viewModel = mViewModel;
        LiveData<String> viewModelLockWarningCountValue = null;
        String viewModelLockWarningCountValueGet = null;
        LiveData<String> viewModelButtonText = null;
        String viewModelButtonTextGet = null;
        LiveData<String> viewModelLockWarningTitle = null;
        String viewModelLockWarningTitleGet = null;
        LiveData<Integer> viewModelLockWarningCountColor = null;
        Integer viewModelLockWarningCountColorGet = null;
        int viewModelLockWarningCountColorGetInt = 0;
        int rootGetContextGetColor = 0;
        LiveData<Integer> viewModelLockWarningVisibility = null;
        Integer viewModelLockWarningVisibilityGet = null;
        int viewModelLockWarningVisibilityGetInt = 0;
        LiveData<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        LiveData<String> viewModelDescription = null;
        String viewModelDescriptionGet = null;
        LiveData<Integer> viewModelPinLockHelpButtonVisibility = null;
        Integer viewModelPinLockHelpButtonVisibilityGet = null;
        int viewModelPinLockHelpButtonVisibilityGetInt = 0;
        LiveData<Integer> viewModelIcon = null;
        Integer viewModelIconGet = null;
        int viewModelIconAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconGet = 0;
        LiveData<String> viewModelLockWarningDescription = null;
        String viewModelLockWarningDescriptionGet = null;
        LiveData<Boolean> viewModelIsExtraTitlePaddingTopRequired = null;
        Boolean viewModelIsExtraTitlePaddingTopRequiredGet = null;
        boolean viewModelIsExtraTitlePaddingTopRequiredGetBoolean = false;
        float subtitleViewDimenNordario__margin_60dpSubtitleViewDimenNordario__margin_12dp = 0f;

        // 0x1fff covers bits 0 to 12, that is every LiveData bit, the view-model bit and the all
        // bit.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the field's own bit plus 0x800 (view model) and 0x1000 (all); here
            // 0x1801 = 0x1000 | 0x800 | 0x1 for lockWarningCountValue.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lockWarningCountValue
                        viewModelLockWarningCountValue = viewModel.lockWarningCountValue;
                    }
                    // Registers this LiveData under slot 0 so its later changes come back to
                    // onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelLockWarningCountValue);


                    if (viewModelLockWarningCountValue != null) {
                        // read viewModel.lockWarningCountValue.getValue()
                        viewModelLockWarningCountValueGet = viewModelLockWarningCountValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.buttonText;
                    }
                    updateLiveDataRegistration(1, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.getValue()
                        viewModelButtonTextGet = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lockWarningTitle
                        viewModelLockWarningTitle = viewModel.lockWarningTitle;
                    }
                    updateLiveDataRegistration(2, viewModelLockWarningTitle);


                    if (viewModelLockWarningTitle != null) {
                        // read viewModel.lockWarningTitle.getValue()
                        viewModelLockWarningTitleGet = viewModelLockWarningTitle.getValue();
                    }
            }
            // This LiveData holds a colour resource id: safeUnbox turns null into 0, and the
            // root's Context resolves the id to the colour int that titleView receives later.
            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lockWarningCountColor
                        viewModelLockWarningCountColor = viewModel.lockWarningCountColor;
                    }
                    updateLiveDataRegistration(3, viewModelLockWarningCountColor);


                    if (viewModelLockWarningCountColor != null) {
                        // read viewModel.lockWarningCountColor.getValue()
                        viewModelLockWarningCountColorGet = viewModelLockWarningCountColor.getValue();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.lockWarningCountColor.getValue())
                viewModelLockWarningCountColorGetInt = ViewDataBinding.safeUnbox(viewModelLockWarningCountColorGet);
                // read getRoot().getContext().getColor(ViewDataBinding.safeUnbox(viewModel.lockWarningCountColor.getValue()))
                rootGetContextGetColor = getRoot().getContext().getColor(viewModelLockWarningCountColorGetInt);
            }
            // safeUnbox maps a null visibility to 0, which is View.VISIBLE, so buttonContainer is
            // shown while the LiveData has no value.
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lockWarningVisibility
                        viewModelLockWarningVisibility = viewModel.lockWarningVisibility;
                    }
                    updateLiveDataRegistration(4, viewModelLockWarningVisibility);


                    if (viewModelLockWarningVisibility != null) {
                        // read viewModel.lockWarningVisibility.getValue()
                        viewModelLockWarningVisibilityGet = viewModelLockWarningVisibility.getValue();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.lockWarningVisibility.getValue())
                viewModelLockWarningVisibilityGetInt = ViewDataBinding.safeUnbox(viewModelLockWarningVisibilityGet);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateLiveDataRegistration(5, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateLiveDataRegistration(6, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGet = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pinLockHelpButtonVisibility
                        viewModelPinLockHelpButtonVisibility = viewModel.pinLockHelpButtonVisibility;
                    }
                    updateLiveDataRegistration(7, viewModelPinLockHelpButtonVisibility);


                    if (viewModelPinLockHelpButtonVisibility != null) {
                        // read viewModel.pinLockHelpButtonVisibility.getValue()
                        viewModelPinLockHelpButtonVisibilityGet = viewModelPinLockHelpButtonVisibility.getValue();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.pinLockHelpButtonVisibility.getValue())
                viewModelPinLockHelpButtonVisibilityGetInt = ViewDataBinding.safeUnbox(viewModelPinLockHelpButtonVisibilityGet);
            }
            // The icon value is an int that safeUnbox turns to 0 when null, and it is handed
            // unchanged to ImageViewBindingKt.setImageResourceId.
            if ((dirtyFlags & 0x1900L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
                    updateLiveDataRegistration(8, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconGet = viewModelIcon.getValue();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.icon.getValue())
                viewModelIconAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconGet = ViewDataBinding.safeUnbox(viewModelIconGet);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lockWarningDescription
                        viewModelLockWarningDescription = viewModel.lockWarningDescription;
                    }
                    updateLiveDataRegistration(9, viewModelLockWarningDescription);


                    if (viewModelLockWarningDescription != null) {
                        // read viewModel.lockWarningDescription.getValue()
                        viewModelLockWarningDescriptionGet = viewModelLockWarningDescription.getValue();
                    }
            }
            // The Boolean picks the subtitle's top padding: true gives the nordario__margin_60dp
            // dimension, while false or null gives nordario__margin_12dp, both read in pixels from
            // subtitleView's Resources.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isExtraTitlePaddingTopRequired
                        viewModelIsExtraTitlePaddingTopRequired = viewModel.isExtraTitlePaddingTopRequired;
                    }
                    updateLiveDataRegistration(10, viewModelIsExtraTitlePaddingTopRequired);


                    if (viewModelIsExtraTitlePaddingTopRequired != null) {
                        // read viewModel.isExtraTitlePaddingTopRequired.getValue()
                        viewModelIsExtraTitlePaddingTopRequiredGet = viewModelIsExtraTitlePaddingTopRequired.getValue();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.isExtraTitlePaddingTopRequired.getValue())
                viewModelIsExtraTitlePaddingTopRequiredGetBoolean = ViewDataBinding.safeUnbox(viewModelIsExtraTitlePaddingTopRequiredGet);
            // Records which dimension was chosen (0x4000 for 60dp, 0x2000 for 12dp); these bits
            // are set only on this pass's local copy of the flags.
            if((dirtyFlags & 0x1c00L) != 0) {
                if(viewModelIsExtraTitlePaddingTopRequiredGetBoolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read ((viewModel.isExtraTitlePaddingTopRequired.getValue()) ? (@dimen/nordario__margin_60dp) : (@dimen/nordario__margin_12dp))
                subtitleViewDimenNordario__margin_60dpSubtitleViewDimenNordario__margin_12dp = viewModelIsExtraTitlePaddingTopRequiredGetBoolean ? subtitleView.getResources().getDimension(R.dimen.nordario__margin_60dp) : subtitleView.getResources().getDimension(R.dimen.nordario__margin_12dp);
            }
        }
        // Second phase: each view is written only when its group's mask matches, using the values
        // read above, and views in clean groups keep their current state.
        if ((dirtyFlags & 0x1801L) != 0) {

            // titleView shows lockWarningCountValue, not the title field; the title field goes to
            // subtitleView further down.
            TextViewBindingAdapter.setText(this.titleView, viewModelLockWarningCountValueGet);
        }
        // The colour uses its own mask 0x1808, apart from the text mask, so a colour change alone
        // does not rewrite the text.
        if ((dirtyFlags & 0x1808L) != 0) {

            this.titleView.setTextColor(rootGetContextGetColor);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, viewModelLockWarningTitleGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.detailView, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            ImageViewBindingKt.setImageResourceId(this.iconView, viewModelIconAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconGet);
        }
        // setPaddingTop receives the pixel value chosen above, and it runs whenever 0x400, 0x800
        // or 0x1000 was set.
        if ((dirtyFlags & 0x1c00L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.subtitleView, subtitleViewDimenNordario__margin_60dpSubtitleViewDimenNordario__margin_12dp);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleGet);
        }
        // lockWarningVisibility drives the whole buttonContainer layout, not a single view.
        if ((dirtyFlags & 0x1810L) != 0) {

            this.buttonContainer.setVisibility(viewModelLockWarningVisibilityGetInt);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, viewModelLockWarningDescriptionGet);
        }
        // pinLockHelpButtonVisibility sets only primaryButton's visibility; this class never binds
        // that button's text.
        if ((dirtyFlags & 0x1880L) != 0) {

            this.primaryButton.setVisibility(viewModelPinLockHelpButtonVisibilityGetInt);
        }
        // secondaryButton's label follows buttonText under mask 0x1802.
        if ((dirtyFlags & 0x1802L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryButton, viewModelButtonTextGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockWarningCountValue
        flag 1 (0x2L): buttonText
        flag 2 (0x4L): lockWarningTitle
        flag 3 (0x8L): lockWarningCountColor
        flag 4 (0x10L): lockWarningVisibility
        flag 5 (0x20L): title
        flag 6 (0x40L): description
        flag 7 (0x80L): pinLockHelpButtonVisibility
        flag 8 (0x100L): icon
        flag 9 (0x200L): lockWarningDescription
        flag 10 (0x400L): isExtraTitlePaddingTopRequired
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): @dimen/nordario__margin_12dp
        flag 14 (0x4000L): @dimen/nordario__margin_60dp
    flag mapping end*/
}
