/*
 * Concrete binding that shows an IndividualCardSigningTextConfirmViewModel through a
 * MessageHeaderView and a TextView. Each of the model's three LiveData values sits in its own
 * local field slot with its own dirty bit. setViewModel sets bit 0x8 and invalidateAll sets bit
 * 0x10, and either one refreshes all three values. executeBindings takes and clears the flags
 * under the lock, re-registers and reads only the LiveData whose mask matches, then pushes each
 * value to its view. As a result, a change in one LiveData updates only the view that shows it.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.ViewIds;

public final class IndividualCardSigningTextConfirmBinding extends TextConfirmBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the next button is found by view id, at slot 3. The header and message text come
        // from layout tags at slots 1 and 2, which gives the array size 4.
        sViewsWithIds.put(ViewIds.nextButton, 3);
    }

    public IndividualCardSigningTextConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public IndividualCardSigningTextConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (io.nordario.app.library.common.presentation.view.MessageHeaderView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.messageHeader.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit, 0x10. Every mask in executeBindings contains this bit, so
                // the first pass reads and binds all three values.
                mDirtyFlags = 0x10L;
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
        // Only id 4 is accepted, and its value must be an
        // IndividualCardSigningTextConfirmViewModel or the cast throws. Other ids return false and
        // store nothing.
        if (4 == variableId) {
            setViewModel((io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in all three masks (0x19, 0x1a and 0x1c), so a new model makes every
            // one of its LiveData values be re-registered and re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for getHeaderType, 1 for
        // getSigningText, 2 for getSubTitle. Only fieldId 0 sets a bit and returns true; any other
        // fieldId or slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelType(fieldId);
            case 1 :
                return onChangeViewModelText(fieldId);
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeViewModelType(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelTypeType = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelType = null;
        java.lang.String viewModelTextT = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        java.lang.String viewModelHeaderH = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeader = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so a pass with no dirty bits skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the all, model and type bits. For example, when only the type LiveData
            // changes, the flags are 0x1. That value matches 0x19 but not 0x1a or 0x1c, so only
            // setType runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getHeaderType();
                    }
                    // Ties slot 0 to the LiveData just read, so its later changes reach
                    // onFieldChange as localFieldId 0 and set bit 0x1.
                    updateLiveDataRegistration(0, viewModelType);


                    // A null model or null LiveData leaves the string null, and setType below
                    // still receives that null.
                    if (viewModelType != null) {
                        // read viewModel.type.getValue()
                        viewModelTypeType = viewModelType.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getSigningText();
                    }
                    // Ties slot 1 to the signing-text LiveData, so its changes set bit 0x2 and
                    // refresh only messageText.
                    updateLiveDataRegistration(1, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextT = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header
                        viewModelHeader = viewModel.getSubTitle();
                    }
                    // Slot 2 holds the LiveData from getSubTitle. onFieldChange handles its
                    // changes inline and sets bit 0x4.
                    updateLiveDataRegistration(2, viewModelHeader);


                    if (viewModelHeader != null) {
                        // read viewModel.header.getValue()
                        viewModelHeaderH = viewModelHeader.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.messageHeader.setType(viewModelTypeType);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The subtitle value becomes the header's message. It does not go to messageText,
            // which shows the signing text.
            this.messageHeader.setMessage(viewModelHeaderH);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelTextT);
        }
    }
    // dirty flags: 0x1 type, 0x2 text, 0x4 header, 0x8 view model, 0x10 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
