/*
 * Binds the signer PIN guide screen. A message header takes its type and its text from two
 * LiveData strings. An instruction TextView takes its text from a third LiveData and its
 * visibility from a LiveData boolean. Each LiveData has its own dirty bit (0x1, 0x2, 0x4, 0x8),
 * which onFieldChange sets when that value changes. setViewModel sets 0x10 and invalidateAll sets
 * 0x20. executeBindings snapshots the bits and tests, for each output, a mask of that output's own
 * bit plus 0x30, so a change in one LiveData updates only the view that depends on it.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.R;
import io.nordario.app.verification.nfc.individualcard.tis.TisReadingIndividualCardInputSignerPinViewModel;

public final class TisSignerPinGuideBinding extends TisSignerPinBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids fill slots 3 to 8. The root (slot 0), the header (slot 1) and the instruction
        // text (slot 2) come from layout tags, so 9 slots are mapped.
        sViewsWithIds.put(R.id.aboutPasswordTitleTextView, 3);
        sViewsWithIds.put(R.id.aboutPasswordDescriptionTextView, 4);
        sViewsWithIds.put(R.id.aboutReadingIcTitleTextView, 5);
        sViewsWithIds.put(R.id.aboutReadingIcDescriptionTextView, 6);
        sViewsWithIds.put(R.id.startRecordingButtonLayout, 7);
        sViewsWithIds.put(R.id.nextButton, 8);
    }

    public TisSignerPinGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public TisSignerPinGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the header at slot 1, the next button at slot 8 and the
        // instruction text at slot 2.
        super(bindingComponent, root
            , (MessageHeaderView) bindings[1]
            , (Button) bindings[8]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageHeader.setTag(null);
        this.instructionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask in executeBindings, so the first pass fills every
                // view.
                mDirtyFlags = 0x20L;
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
        // Only variable id 4, the view model, is accepted.
        if (4 == variableId) {
            setViewModel((TisReadingIndividualCardInputSignerPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TisReadingIndividualCardInputSignerPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the lock warning
        // count text, 1 the header text, 2 the header type and 3 the warning flag. A fieldId of 0
        // means the value changed, and returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged(fieldId);
            case 1 :
                return onMessageChanged(fieldId);
            case 2 :
                return onTypeChanged(fieldId);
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
     * A change in slot 0 sets bit 0x1, which the 0x31 mask picks up to refresh the instruction
     * text.
     */
    public final boolean onTitleChanged(int fieldId) {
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
     * A change in slot 1 sets 0x2, which the 0x32 mask picks up for the header message.
     */
    public final boolean onMessageChanged(int fieldId) {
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
     * A change in slot 2 sets 0x4, which the 0x34 mask picks up for the header type.
     */
    public final boolean onTypeChanged(int fieldId) {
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TisReadingIndividualCardInputSignerPinViewModel ViewModel = mViewModel;
        String ViewModelTitleGetValue = null;
        String ViewModelMessageGetValue = null;
        String ViewModelTypeGetValue = null;
        int ViewModelIsDisplayLockWarningViewVISIBLEViewGONE = 0;

        // 0x3f is the union of the six input bits. Nothing runs if none of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // For example, if only the header text LiveData changes, the flags are 0x2. Only the
            // 0x32 block re-reads and re-registers it, and only setMessage runs.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> ViewModelTitle = null;
                if (ViewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = ViewModel.getLockWarningCountValue();
                }
                // Registering again on each pass follows the LiveData returned by the current view
                // model. A null value drops the previous observer for this slot.
                updateLiveDataRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    ViewModelTitleGetValue = ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> ViewModelMessage = null;
                if (ViewModel != null) {
                    // read viewModel.messageHeaderText
                    ViewModelMessage = ViewModel.getMessageHeaderText();
                }
                updateLiveDataRegistration(1, ViewModelMessage);
                if (ViewModelMessage != null) {
                    ViewModelMessageGetValue = ViewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<String> ViewModelType = null;
                if (ViewModel != null) {
                    // read viewModel.type
                    ViewModelType = ViewModel.getMessageHeaderType();
                }
                updateLiveDataRegistration(2, ViewModelType);
                if (ViewModelType != null) {
                    ViewModelTypeGetValue = ViewModelType.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> ViewModelIsDisplayLockWarning = null;
                if (ViewModel != null) {
                    // read viewModel.isDisplayLockWarning
                    ViewModelIsDisplayLockWarning = ViewModel.isDisplayLockWarning();
                }
                updateLiveDataRegistration(3, ViewModelIsDisplayLockWarning);
                Boolean ViewModelIsDisplayLockWarningGetValue = null;
                if (ViewModelIsDisplayLockWarning != null) {
                    ViewModelIsDisplayLockWarningGetValue = ViewModelIsDisplayLockWarning.getValue();
                }
                // A null Boolean unboxes to false, so the instruction text stays GONE (not
                // INVISIBLE) until the flag is true.
                boolean safeUnboxIsDisplayLockWarning = ViewDataBinding.safeUnbox(ViewModelIsDisplayLockWarningGetValue);
                dirtyFlags |= safeUnboxIsDisplayLockWarning ? 0x80L : 0x40L;

                ViewModelIsDisplayLockWarningViewVISIBLEViewGONE = safeUnboxIsDisplayLockWarning ? View.VISIBLE : View.GONE;
            }
        }
        // A view is written only when the mask whose values were just read is set, so views whose
        // inputs did not change keep their current content.
        if ((dirtyFlags & 0x34L) != 0) {
            this.messageHeader.setType(ViewModelTypeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.messageHeader.setMessage(ViewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.instructionText, ViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.instructionText.setVisibility(ViewModelIsDisplayLockWarningViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.messageHeaderText
        flag 2 (0x4L): viewModel.type
        flag 3 (0x8L): viewModel.isDisplayLockWarning
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.isDisplayLockWarning.getValue()) == false
        flag 7 (0x80L): safeUnbox(viewModel.isDisplayLockWarning.getValue()) == true
    flag mapping end*/
}
