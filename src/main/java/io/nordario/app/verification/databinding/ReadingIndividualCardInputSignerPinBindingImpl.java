/*
 * Binds the signer-PIN entry screen to its view model. Nine LiveData sources are registered under
 * local field ids 0 to 8, and they drive three text views' text, one of their colours, the PIN
 * field's text and length limit, a lock-warning row's visibility, a message header, and the submit
 * button's enabled state. Each observed change ORs its own bit (0x1 to 0x100) into mDirtyFlags;
 * setViewModel ORs 0x200 and invalidateAll sets 0x400. executeBindings takes and clears the mask
 * under the lock. It then re-reads only the sources whose own bit, the view-model bit or the
 * invalidate bit is set, re-registers their observers, and writes to the matching views. The text
 * watcher is attached only on a full invalidate.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.R;

public final class ReadingIndividualCardInputSignerPinBindingImpl extends ReadingIndividualCardInputSignerPinBinding {

    /**
     * Bits 0x1 to 0x80 stand for local field ids 0 to 7 and 0x100 for id 8; 0x200 marks a new view
     * model and 0x400 a full invalidate. Access goes through synchronized(this) because changes
     * can be reported while a bind is running.
     */
    public long mDirtyFlags = -1;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only descriptionTextView needs an id lookup. It takes slot 8, after slots 0 to 7, which
        // hold the root and the bound views.
        sViewsWithIds.put(R.id.descriptionTextView, 8);
    }

    /**
     * Row in slot 3 holding the lock warning; executeBindings shows or hides it from
     * isDisplayLockWarning.
     */
    public final android.widget.LinearLayout mboundView3;

    public ReadingIndividualCardInputSignerPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: indexes 0 to 7 for the root and bound views, and 8 for descriptionTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ReadingIndividualCardInputSignerPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 5, 4, 6, 2, 1, 7.
        // Keep this order in step with that constructor's parameters.
        super(bindingComponent, root
            , ((android.widget.TextView) bindings[5])
            , ((android.widget.TextView) bindings[4])
            , ((android.widget.TextView) bindings[6])
            , ((android.widget.EditText) bindings[2])
            , ((io.nordario.app.library.common.presentation.view.MessageHeaderView) bindings[1])
            , ((android.widget.Button) bindings[7])
        );
        // Each located view's tag is cleared so the layout's tag value does not stay on it.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.inputEditText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = ((android.widget.LinearLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.messageHeaderView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Called last, so that every field, mboundView3 included, is assigned before the first
        // rebind can run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every update mask in executeBindings. So after this call the
                // next bind re-reads all nine sources plus maxPinLength and attaches
                // pinTextWatcher.
                mDirtyFlags = 0x400L;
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
        // variable id 4 holds the view model
        if (4 == variableId) {
            setViewModel((io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel ViewModel) {
        // The field is assigned before the bit is set, so a bind triggered by the bit always reads
        // the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every source's mask, so a new model re-reads every source and moves
            // each observer to the new LiveData objects.
            mDirtyFlags |= 0x200L;
        }
        // Property id 4 matches the variable id accepted in setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings: 0 lock-warning count value, 1 suffix, 2
        // header type, 3 button enabled, 4 lock-warning visibility, 5 count colour, 6 PIN input, 7
        // header text, 8 prefix. The handler reached for each id sets that id's bit, whatever its
        // name says.
        switch (localFieldId) {
            case 0 :
                return onInputTextChanged(fieldId);
            case 1 :
                return onHintChanged(fieldId);
            case 2 :
                return onTitleChanged(fieldId);
            case 3 :
                return onEnabledChanged(fieldId);
            case 4 :
                return onVisibilityChanged(fieldId);
            case 5 :
                return onTypeChanged(fieldId);
            case 6 :
                return onTextFlagChanged(fieldId);
            case 7 :
                return onMessageChanged(fieldId);
            // Id 8 (lock-warning prefix) is handled inline and sets 0x100, the bit tested by the
            // 0x700 mask.
            case 8 : {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x100L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        // Unknown ids return false, so no rebind is requested.
        return false;
    }
    // field id 0 means the whole observed value changed
    public final boolean onInputTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which executeBindings treats as the lock-warning suffix (field id 1), shown in
     * thirdTextView.
     */
    public final boolean onHintChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which executeBindings treats as the message header type (field id 2).
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which executeBindings treats as the submit button's enabled state (field id 3).
     */
    public final boolean onEnabledChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which executeBindings treats as the lock-warning row's visibility (field id 4).
     */
    public final boolean onVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which executeBindings treats as the count colour applied to firstTextView (field
     * id 5).
     */
    public final boolean onTypeChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which executeBindings treats as the PIN input text (field id 6).
     */
    public final boolean onTextFlagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which executeBindings treats as the message header text (field id 7).
     */
    public final boolean onMessageChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared in one locked step. A change reported during the bind
        // then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null, 0 or false. These defaults are what the views receive when
        // the view model or a LiveData is null.
        java.lang.String ViewModelLockWarningCountValueGetValue = null;
        java.lang.String ViewModelLockWarningCountSuffixGetValue = null;
        java.lang.String ViewModelMessageHeaderTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabledButtonState = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelLockWarningCountSuffix = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelMessageHeaderType = null;
        java.lang.String ViewModelPinInputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelMessageHeaderText = null;
        int ViewModelMaxPinLengthGetValue = 0;
        int firstTextViewTextColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDisplayLockWarning = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLockWarningCountColor = null;
        io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel ViewModel = viewModel;
        java.lang.String ViewModelLockWarningCountPrefixGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelLockWarningCountPrefix = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelPinInput = null;
        java.lang.Boolean ViewModelEnabledButtonStateGetValue = null;
        boolean ViewModelEnabledButtonStateSafeUnbox = false;
        java.lang.Integer ViewModelLockWarningCountColorGetValue = null;
        java.lang.Boolean ViewModelIsDisplayLockWarningGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelLockWarningCountValue = null;
        java.lang.String ViewModelMessageHeaderTextGetValue = null;
        int mboundView3AndroidVisibleViewGONEViewVISIBLE = 0;

        // 0x7ff covers every bit from 0x1 to 0x400, so the read phase is skipped only when nothing
        // is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 is 0x400 | 0x200 | 0x1. A change to field 0 alone re-reads this source and no
            // other, while a new model or a full invalidate re-reads it too.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.lockWarningCountValue
                        ViewModelLockWarningCountValue = ViewModel.getLockWarningCountValue();
                    }
                    // Registration runs even when the LiveData is null, so field 0 always follows
                    // the current model's object or becomes empty.
                    updateLiveDataRegistration(0, ViewModelLockWarningCountValue);

                    if (ViewModelLockWarningCountValue != null) {
                        // read viewModel.lockWarningCountValue.getValue()
                        ViewModelLockWarningCountValueGetValue = ViewModelLockWarningCountValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.lockWarningCountSuffix
                        ViewModelLockWarningCountSuffix = ViewModel.getLockWarningCountSuffix();
                    }
                    updateLiveDataRegistration(1, ViewModelLockWarningCountSuffix);

                    if (ViewModelLockWarningCountSuffix != null) {
                        // read viewModel.lockWarningCountSuffix.getValue()
                        ViewModelLockWarningCountSuffixGetValue = ViewModelLockWarningCountSuffix.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.messageHeaderType
                        ViewModelMessageHeaderType = ViewModel.getMessageHeaderType();
                    }
                    updateLiveDataRegistration(2, ViewModelMessageHeaderType);

                    if (ViewModelMessageHeaderType != null) {
                        // read viewModel.messageHeaderType.getValue()
                        ViewModelMessageHeaderTypeGetValue = ViewModelMessageHeaderType.getValue();
                    }
            }
            // maxPinLength is a plain int, not LiveData. It has no field bit and is re-read only
            // for a new model (0x200) or a full invalidate (0x400).
            if ((dirtyFlags & 0x600L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.maxPinLength
                        ViewModelMaxPinLengthGetValue = ViewModel.getMaxPinLength();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.enabledButtonState
                        ViewModelEnabledButtonState = ViewModel.isEnabledButton();
                    }
                    updateLiveDataRegistration(3, ViewModelEnabledButtonState);

                    if (ViewModelEnabledButtonState != null) {
                        // read viewModel.enabledButtonState.getValue()
                        ViewModelEnabledButtonStateGetValue = ViewModelEnabledButtonState.getValue();
                    }
                    // safeUnbox turns a missing value into false, so the button stays disabled
                    // until the LiveData holds true.
                    ViewModelEnabledButtonStateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEnabledButtonStateGetValue);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.isDisplayLockWarning
                        ViewModelIsDisplayLockWarning = ViewModel.isDisplayLockWarning();
                    }
                    updateLiveDataRegistration(4, ViewModelIsDisplayLockWarning);

                    if (ViewModelIsDisplayLockWarning != null) {
                        // read viewModel.isDisplayLockWarning.getValue()
                        ViewModelIsDisplayLockWarningGetValue = ViewModelIsDisplayLockWarning.getValue();
                    }
                    // A null value unboxes to false, which hides the warning row (GONE, not
                    // INVISIBLE, so it takes no space).
                    boolean isDisplayLockWarning = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsDisplayLockWarningGetValue);
                if((dirtyFlags & 0x610L) != 0) {
                    dirtyFlags |= isDisplayLockWarning ? 0x1000L : 0x800L;
                }
                // read viewModel.isDisplayLockWarning.getValue() ? View.VISIBLE : View.GONE
                mboundView3AndroidVisibleViewGONEViewVISIBLE = isDisplayLockWarning ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.lockWarningCountColor
                        ViewModelLockWarningCountColor = ViewModel.getLockWarningCountColor();
                    }
                    updateLiveDataRegistration(5, ViewModelLockWarningCountColor);

                    // The value is a colour resource id, not a colour. It is resolved below
                    // through the root view's context, and a null value unboxes to 0 before
                    // resolving.
                    if (ViewModelLockWarningCountColor != null) {
                        // read viewModel.lockWarningCountColor.getValue()
                        ViewModelLockWarningCountColorGetValue = ViewModelLockWarningCountColor.getValue();
                    }

                        // read view.getContext().getColor(viewModel.lockWarningCountColor.getValue())
                        firstTextViewTextColor = getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLockWarningCountColorGetValue));
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.pinInput
                        ViewModelPinInput = ViewModel.getPinInput();
                    }
                    updateLiveDataRegistration(6, ViewModelPinInput);

                    if (ViewModelPinInput != null) {
                        // read viewModel.pinInput.getValue()
                        ViewModelPinInputGetValue = ViewModelPinInput.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.messageHeaderText
                        ViewModelMessageHeaderText = ViewModel.getMessageHeaderText();
                    }
                    updateLiveDataRegistration(7, ViewModelMessageHeaderText);

                    if (ViewModelMessageHeaderText != null) {
                        // read viewModel.messageHeaderText.getValue()
                        ViewModelMessageHeaderTextGetValue = ViewModelMessageHeaderText.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.lockWarningCountPrefix
                        ViewModelLockWarningCountPrefix = ViewModel.getLockWarningCountPrefix();
                    }
                    updateLiveDataRegistration(8, ViewModelLockWarningCountPrefix);

                    if (ViewModelLockWarningCountPrefix != null) {
                        // read viewModel.lockWarningCountPrefix.getValue()
                        ViewModelLockWarningCountPrefixGetValue = ViewModelLockWarningCountPrefix.getValue();
                    }
            }
        }
        // In the write phase each view is updated only when its own mask matches, so a single
        // change touches only the views that depend on it.
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, ViewModelLockWarningCountValueGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.firstTextView.setTextColor(firstTextViewTextColor);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, ViewModelLockWarningCountPrefixGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, ViewModelLockWarningCountSuffixGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, ViewModelPinInputGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Shares the 0x600 mask with the maxPinLength read, so the limit is reapplied only for
            // a new model or a full invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.inputEditText, ViewModelMaxPinLengthGetValue);
        }
        // Only the invalidate bit triggers this, so the watcher is attached on the first bind
        // after construction and not on every field change.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pinTextWatcher);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Uses the VISIBLE or GONE value computed in the 0x610 block above.
            this.mboundView3.setVisibility(mboundView3AndroidVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.messageHeaderView.setType(ViewModelMessageHeaderTypeGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.messageHeaderView.setMessage(ViewModelMessageHeaderTextGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // A null view model leaves the default false, which disables the button.
            this.submitButton.setEnabled(ViewModelEnabledButtonStateSafeUnbox);
        }
    }
    /**
     * Field initializers run right after the superclass constructor and before invalidateAll, so
     * this is set before the first bind attaches it.
     */
    public final SignerPinTextListener pinTextWatcher = new SignerPinTextListener(this);
}
