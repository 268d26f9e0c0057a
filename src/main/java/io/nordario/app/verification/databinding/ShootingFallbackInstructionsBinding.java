/*
 * Binds a ShootingFallbackViewModel to a fallback instructions layout. The writable text pattern
 * of the current card data goes into messageView, and the isShootingButtonEnabled LiveData enables
 * startRecordingButton. Only the button's LiveData is observed. The card data is read only when a
 * new view model is set or all bindings are invalidated, so later changes to it do not reach the
 * screen until setViewModel or invalidateAll runs again.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.domain.model.document.CardData;
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

public final class ShootingFallbackInstructionsBinding extends ShootingFallbackTextButtonBinding  {

    /**
     * Slots 3 to 5 are located by id. The 6-slot array from mapBindings covers indices 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.top_instructions_label, 3);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.title_instructions_label, 4);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.description_instructions_label, 5);
    }

    public ShootingFallbackInstructionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public ShootingFallbackInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at slot 1 or 2 throws ClassCastException here.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (Button) bindings[2]
            );
        this.messageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.startRecordingButton.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with only the invalidate-all bit set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x4, which both masks in executeBindings include, so text and
                // button are both refreshed.
                mDirtyFlags = 0x4L;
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
        // Only id 4 is handled, matching notifyPropertyChanged(4) in setViewModel. Other ids
        // return false, and a value of the wrong type throws ClassCastException.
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
            // Bit 0x2 is in both masks, so a new view model refreshes the text and moves the
            // button observer to the new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field and is registered in executeBindings. Any
                // other slot returns false.
                return onChangeViewModelIsShootingButtonEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShootingButtonEnabled(LiveData<Boolean> ViewModelIsShootingButtonEnabled, int fieldId) {
        // Only fieldId 0, used for LiveData value changes, marks bit 0x1 and triggers a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock lets changes made during the update raise
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelIsShootingButtonEnabled = null;
        CardData viewModelCurrentCardData = null;
        boolean viewModelIsShootingButtonEnabledGetValue = false;
        String viewModelCurrentCardDataWritableTextPattern = null;
        ShootingFallbackViewModel viewModel = mViewModel;

        // 0x7 includes bit 0x1, so a button LiveData change reruns this block while the text block
        // below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isShootingButtonEnabled
                    viewModelIsShootingButtonEnabled = viewModel.isShootingButtonEnabled();
                }
                // With a null view model, null is registered and slot 0 stops observing. The
                // unboxed value is then false, which disables the button.
                updateLiveDataRegistration(0, viewModelIsShootingButtonEnabled);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShootingButtonEnabled.getValue())
                viewModelIsShootingButtonEnabledGetValue = ViewDataBinding.safeUnbox(
                        viewModelIsShootingButtonEnabled != null ? viewModelIsShootingButtonEnabled.getValue() : null);
        }
        // 0x6 omits bit 0x1. The text is recomputed only for a new view model or a full
        // invalidation, never for a button change.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCurrentCardData()
                    viewModelCurrentCardData = viewModel.getCurrentCardData();
                }

                // A null view model or null card data leaves the pattern null, and messageView is
                // given null text.
                if (viewModelCurrentCardData != null) {
                    // read viewModel.getCurrentCardData().getWritableTextPattern()
                    viewModelCurrentCardDataWritableTextPattern = viewModelCurrentCardData.getWritableTextPattern();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, viewModelCurrentCardDataWritableTextPattern);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: LiveData holding null or false disables the button, and true enables it.
            this.startRecordingButton.setEnabled(viewModelIsShootingButtonEnabledGetValue);
        }
    }
    // Dirty bits: 0x1 viewModel.isShootingButtonEnabled, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
