/*
 * Concrete data binding that keeps an edit text, a message header and a confirm button in step
 * with four LiveData values and a validator from its view model. Changes are recorded as bits in
 * mDirtyFlags: setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange
 * each set a bit and ask for a rebind. executeBindings later takes and clears the bits under a
 * lock, then re-reads and re-applies only the values whose bits are set. The view model is
 * supplied through setViewModel, or through setVariable with id 4.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.nfc.residencecard.ReadingResidenceCardInputIdViewModel;

public final class ReadingResidenceCardInputIdBinding extends ResidenceCardInputIdBinding {

    /**
     * Maps two layout view ids to slots 4 and 5 of the six-slot bindings array; slots 0 to 3 are
     * the root and the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.idCardNumberTitleTextView, 4);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.residence_card_input_number, 5);
    }
    /**
     * One listener instance is created per binding. It is attached to the edit text only on the
     * invalidate-all pass (bit 0x20).
     */
    public final ReadingResidenceCardInputIdTextListener textWatcher = new ReadingResidenceCardInputIdTextListener(this);

    // long is large enough to support the number of bindings we are using - invalidate the instance to recompute
    public long mDirtyFlags = -1L;

    public ReadingResidenceCardInputIdBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a six-slot array, using sViewsWithIds for
        // the views it finds by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public ReadingResidenceCardInputIdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the header, slot 2 the edit text and slot 3 the button held by the
        // superclass; slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, (EditText) bindings[2]
            , (MessageHeaderView) bindings[1]
            , (Button) bindings[3]
            );
        final ImageView residenceCardInputNumberImage = (ImageView) bindings[5];
        final TextView idCardNumberTitleTextView = (TextView) bindings[4];
        // Each mapped view's tag is cleared. setRootTag then attaches this binding to the root
        // view.
        this.editTextId.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageHeaderView.setTag(null);
        this.buttonConfirm.setTag(null);
        setRootTag(root);
        // The initial invalidateAll makes the first executeBindings apply every value, including
        // attaching the text watcher.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced, and nothing is
                // lost because 0x20 on its own selects every branch in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, even the invalidate-all bit alone, means a pass is still owed. The
            // check takes the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, the same id that setViewModel passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows nothing was applied. A value of the wrong
        // type fails the cast with ClassCastException.
        if (4 == variableId) {
            setViewModel((ReadingResidenceCardInputIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ReadingResidenceCardInputIdViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 0x10 then makes the next pass re-read
        // all four LiveData values and the validator from the new view model, and move each
        // observer onto the new LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Property id 4 tells observers of this binding that its view model changed, and a rebind
        // is then scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the card number, 1
        // the sub title id, 2 the header name and 3 the enabled-button value. A LiveData change
        // reports fieldId 0. Returning true lets the base class request a rebind, while false
        // means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onTextChanged(fieldId);
            case 1 :
                return onMessageResourceChanged(fieldId);
            case 2 :
                return onTypeChanged(fieldId);
            case 3 :
                // Slot 3 is handled inline; bit 0x8 selects only the button-enabled branch.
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
     * Sets bit 0x1, so only the edit text's text is re-read and re-applied on the next pass.
     */
    public final boolean onTextChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which selects only the header message branch.
     */
    public final boolean onMessageResourceChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which selects only the header type branch.
     */
    public final boolean onTypeChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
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
        // Flags are copied and zeroed in one locked step. A change that arrives while the views
        // are being updated therefore sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadingResidenceCardInputIdViewModel viewModel = this.mViewModel;
        String viewModelTextValue = null;
        String messageString = null;
        String viewModelTypeValue = null;
        boolean viewModelButtonEnabledValue = false;
        int maxLength = 0;

        // 0x3f covers every flag, and each inner mask joins one LiveData bit with 0x10 (new view
        // model) and 0x20 (invalidate all). Example: after only the card number changes,
        // dirtyFlags is 0x1. That matches 0x31, so the text is reloaded, but it matches none of
        // 0x32, 0x34, 0x38 or 0x30.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<String> viewModelText = null;
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getCardNumber();
                    }
                    // Registering slot 0 moves its observer onto the current LiveData; with null
                    // the slot is left unobserved.
                    updateLiveDataRegistration(0, viewModelText);

                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextValue = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<Integer> viewModelMessageResource = null;
                    if (viewModel != null) {
                        // read viewModel.messageResource
                        viewModelMessageResource = viewModel.getSubTitleId();
                    }
                    updateLiveDataRegistration(1, viewModelMessageResource);

                    // resolve the string resource id held by viewModel.messageResource
                    int messageResourceId = ViewDataBinding.safeUnbox(viewModelMessageResource != null ? viewModelMessageResource.getValue() : null);
                    messageString = getRoot().getContext().getString(messageResourceId);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<String> viewModelType = null;
                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getMessageHeaderName();
                    }
                    updateLiveDataRegistration(2, viewModelType);

                    if (viewModelType != null) {
                        // read viewModel.type.getValue()
                        viewModelTypeValue = viewModelType.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<Boolean> viewModelButtonEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getEnabledButton();
                    }
                    updateLiveDataRegistration(3, viewModelButtonEnabled);

                    // A null value unboxes to false, so the button stays disabled until the
                    // LiveData holds true.
                    viewModelButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
            }
            // This value comes from the view model itself, not from a LiveData, so it is read only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.inputFormat.maxLength
                    maxLength = viewModel.getValidator().getMinLength();
            }
        }
        // Writes happen after all reads and use the same masks, so a view is touched only when its
        // own source was reloaded.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.editTextId, viewModelTextValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setMaxLength(this.editTextId, maxLength);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the invalidate-all bit attaches the listener, so replacing the view model does
            // not re-attach it. The three null callbacks leave textWatcher as the only listener
            // passed to the adapter.
            TextViewBindingAdapter.setTextWatcher(this.editTextId, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Header type and message are applied separately, each only when its own bit, the view
            // model bit or the invalidate-all bit is set.
            this.messageHeaderView.setType(viewModelTypeValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.messageHeaderView.setMessage(messageString);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.buttonConfirm.setEnabled(viewModelButtonEnabledValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.cardNumber
        flag 1 (0x2L): viewModel.subTitleId
        flag 2 (0x4L): viewModel.messageHeaderName
        flag 3 (0x8L): viewModel.enabledButton
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
