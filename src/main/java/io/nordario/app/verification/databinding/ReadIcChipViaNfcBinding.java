/*
 * Binds a ReadIcChipViaNfcViewModel to the NFC PIN screen. Five LiveData values drive an image, a
 * remaining-attempts text and its colour, a container's visibility, a title string, and a status
 * image with its footer colour. Each LiveData change or setViewModel call sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * and re-registers only the LiveData whose bits are set, and updates only the matching views. Bits
 * 0x40 and 0x20 are in every mask, so invalidation or a new view model refreshes every view.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel;

public final class ReadIcChipViaNfcBinding extends ReadIcChipViaNfcBinding2  {

    /**
     * The views at slots 7 to 14 are located by these ids. Slots 0 to 6 are the ones whose tags
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.top_instruction, 7);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.input_pin_edit_text_layout, 8);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.pin_1_text_edit, 9);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.pin_2_text_edit, 10);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.pin_3_text_edit, 11);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.pin_4_text_edit, 12);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.input_pin_instruction_label_1, 13);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.input_pin_instruction_label_3, 14);
    }
    /**
     * executeBindings sets this from the view model's instruction title, which it uses as a string
     * resource id.
     */
    public final TextView remainingText;

    public ReadIcChipViaNfcBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array covering indices 0 to 14. The size must grow if a
        // higher index is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public ReadIcChipViaNfcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at any of these slots throws ClassCastException here.
        super(bindingComponent, root
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (EditText) bindings[12]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This view is assigned here because the field is declared in this class rather than
        // passed to the superclass.
        this.remainingText = (TextView) bindings[3];
        this.remainingText.setTag(null);
        this.statusImage.setTag(null);
        this.footerLayout.setTag(null);
        // setRootTag ties root to this binding, and invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. Every mask in
                // executeBindings includes 0x40, so the next pass rebinds each view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any dirty bit is set, including right after construction,
            // when invalidateAll leaves 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled, the same id that setViewModel sends to
        // notifyPropertyChanged. A value of another type throws ClassCastException, and any other
        // id returns false so the caller knows it was not set.
        if (4 == variableId) {
            setViewModel((ReadIcChipViaNfcViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ReadIcChipViaNfcViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every executeBindings mask. A new view model therefore re-reads and
            // re-registers all five LiveData, which moves the observers off the old model's
            // LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, 0 to
        // 4. The cases must stay in step with those slots and with dirty bits 0x1 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStringIsVisible(fieldId);
            case 1 :
                return onChangeViewModelAttempts(fieldId);
            case 2 :
                return onChangeViewModelTitle(fieldId);
            case 3 :
                return onChangeViewModelStatusIsVisible(fieldId);
            case 4 :
                return onChangeViewModelIcon(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelStringIsVisible(int fieldId) {
        // LiveData value changes are reported with fieldId 0, so only that id marks the bit.
        // Returning true makes the binding schedule a rebind; the same pattern repeats in the four
        // handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAttempts(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatusIsVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadIcChipViaNfcViewModel viewModel = mViewModel;
        int viewModelIconGetValue = 0;
        int viewModelStringIsVisibleGetValue;
        String remainingDescription;
        int remainingTextColor;
        int viewModelTitleGetValue;
        int viewModelStatusIsVisibleGetValue;
        int statusBackgroundColor;

        // 0x7f covers all seven bits. When none is set, every local keeps 0 or null and none of
        // the guarded setters below runs.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is stringIsVisible, viewModel and invalidate-all together, so this block runs
            // on its own change or on any full refresh.
            if ((dirtyFlags & 0x61L) != 0) {
                    LiveData<Integer> viewModelStringIsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.stringIsVisible
                        viewModelStringIsVisible = viewModel.getAvailableCountVisibilityLiveData();
                    }
                    // Re-registering on each pass keeps slot 0 on the current view model's
                    // LiveData. A null view model registers null, which stops observing that slot.
                    updateLiveDataRegistration(0, viewModelStringIsVisible);
                    // safeUnbox turns a null value into 0, which as a visibility is View.VISIBLE,
                    // so a missing value shows the container.
                    viewModelStringIsVisibleGetValue = ViewDataBinding.safeUnbox(
                            viewModelStringIsVisible != null ? viewModelStringIsVisible.getValue() : null);
            }
            else {
                    viewModelStringIsVisibleGetValue = 0;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                    LiveData<Integer> viewModelAttempts = null;
                    if (viewModel != null) {
                        // read viewModel.attempts
                        viewModelAttempts = viewModel.getAvailableCountLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelAttempts);

                    Integer viewModelAttemptsGetValue = null;
                    if (viewModelAttempts != null) {
                        viewModelAttemptsGetValue = viewModelAttempts.getValue();
                    }
                    remainingDescription = this.titleView.getResources().getString(
                            io.nordario.app.verification.R.string.nordario__nfcPin_contentDescription_remaining2,
                            viewModelAttemptsGetValue);
                    // A null count unboxes to 0 and counts as not last. Only exactly 1 selects
                    // red; 0 or 3, for example, selects black.
                    boolean isLastAttempt = ViewDataBinding.safeUnbox(viewModelAttemptsGetValue) == 1;
                    dirtyFlags |= isLastAttempt ? 256L : 128L;
                    // red on the last remaining attempt
                    remainingTextColor = ViewDataBinding.getColorFromResource(this.titleView, isLastAttempt
                            ? io.nordario.app.verification.R.color.nordario__red500
                            : io.nordario.app.verification.R.color.nordario__black);
            }
            else {
                    remainingTextColor = 0;
                    remainingDescription = null;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                    LiveData<Integer> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getInstructionTitleLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);
                    viewModelTitleGetValue = ViewDataBinding.safeUnbox(
                            viewModelTitle != null ? viewModelTitle.getValue() : null);
            }
            else {
                    viewModelTitleGetValue = 0;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                    LiveData<Integer> viewModelStatusIsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.statusIsVisible
                        viewModelStatusIsVisible = viewModel.getInstructionTitleIconVisibilityLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelStatusIsVisible);
                    viewModelStatusIsVisibleGetValue = ViewDataBinding.safeUnbox(
                            viewModelStatusIsVisible != null ? viewModelStatusIsVisible.getValue() : null);
                    // A status of 0, which is View.VISIBLE, gives the footer a red500 background.
                    // Any other value, such as 8 (View.GONE), gives green500.
                    boolean viewModelStatusIsVisibleGetValueEquals0 = viewModelStatusIsVisibleGetValue == 0;
                    dirtyFlags |= viewModelStatusIsVisibleGetValueEquals0 ? 1024L : 512L;
                    statusBackgroundColor = ViewDataBinding.getColorFromResource(this.footerLayout, viewModelStatusIsVisibleGetValueEquals0
                            ? io.nordario.app.verification.R.color.nordario__red500
                            : io.nordario.app.verification.R.color.nordario__green500);
            }
            else {
                    statusBackgroundColor = 0;
                    viewModelStatusIsVisibleGetValue = 0;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                    LiveData<Integer> viewModelIcon = null;
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getInstructionImageLiveData();
                    }
                    updateLiveDataRegistration(4, viewModelIcon);
                    // The value is used as a drawable resource id. A null view model or a null
                    // value leaves it 0.
                    viewModelIconGetValue = ViewDataBinding.safeUnbox(
                            viewModelIcon != null ? viewModelIcon.getValue() : null);
            }
        }
        else {
            viewModelStringIsVisibleGetValue = 0;
            remainingTextColor = 0;
            viewModelTitleGetValue = 0;
            statusBackgroundColor = 0;
            viewModelStatusIsVisibleGetValue = 0;
            remainingDescription = null;
        }
        // Each setter uses the same mask as the block that computed its value. A view is touched
        // only when its own LiveData, the view model or the invalidate bit changed.
        if ((dirtyFlags & 0x70L) != 0) {
            ImageViewBindingKt.setImageResourceId(this.imageView, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // titleView receives the remaining-attempts text together with its red or black
            // colour.
            TextViewBindingAdapter.setText(this.titleView, remainingDescription);
            this.titleView.setTextColor(remainingTextColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.containerLayout.setVisibility(viewModelStringIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // setText(int) treats the title value as a string resource id.
            this.remainingText.setText(viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The status image visibility and the footer colour come from one value in one block,
            // so they always change together.
            this.statusImage.setVisibility(viewModelStatusIsVisibleGetValue);
            ViewBindingAdapter.setBackground(this.footerLayout, Converters.convertColorToDrawable(statusBackgroundColor));
        }
    }
    // Dirty bits: 0x1 stringIsVisible, 0x2 attempts, 0x4 title, 0x8 statusIsVisible,
    // 0x10 icon, 0x20 viewModel, 0x40 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
