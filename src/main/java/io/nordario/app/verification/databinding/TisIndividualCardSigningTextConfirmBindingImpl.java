/*
 * Binds a header view and a text view to three LiveData<String> sources of a
 * TisIndividualCardSigningTextConfirmViewModel. executeBindings reads each source, registers it in
 * its own slot (0 header type, 1 text view text, 2 header message) and copies the current value
 * into the view. When a source later emits, onFieldChange sets that slot's dirty bit, and the next
 * pass updates only the views tied to it. setViewModel and invalidateAll set bits that every mask
 * includes.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.library.common.presentation.view.MessageHeaderView;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.nfc.individualcard.tis.TisIndividualCardSigningTextConfirmViewModel;

public final class TisIndividualCardSigningTextConfirmBindingImpl extends TisIndividualCardSigningTextConfirmBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // nextButton has no binding expression, so it is found by id into index 3 of the bindings
        // array rather than by a binding tag.
        sViewsWithIds.put(ViewIds.nextButton, 3);
    }

    public TisIndividualCardSigningTextConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four entries: the root at 0, the tagged header and text view at 1 and 2, and the
        // id-mapped button at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public TisIndividualCardSigningTextConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MessageHeaderView) bindings[1]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tags left on the tagged views; the button at index 3 was found by id
        // and has none to clear.
        this.messageHeader.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            setViewModel((TisIndividualCardSigningTextConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TisIndividualCardSigningTextConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three sources in place of the old ones.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes report fieldId 0. Slots 0 and 1 delegate to helper methods and slot 2
        // is handled inline, each setting its own bit; returning true lets the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onTypeChanged(fieldId);
            case 1 :
                return onTitleChanged(fieldId);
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
    public final boolean onTypeChanged(int fieldId) {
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
    public final boolean onTitleChanged(int fieldId) {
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSubtitleGetValue = null;
        String viewModelTypeGetValue = null;
        TisIndividualCardSigningTextConfirmViewModel viewModel = mViewModel;
        String viewModelTitleGetValue = null;
        LiveData<String> viewModelType = null;
        LiveData<String> viewModelSubtitle = null;
        LiveData<String> viewModelTitle = null;

        // Example: the subtitle emits, so only 0x4 is set. 0x1f and 0x1c match while 0x19 and 0x1a
        // do not, so only setMessage runs, and the type and title locals, left null, are never
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.getHeaderType();
                }
                // Registering in slot 0 makes a later change of this source call onFieldChange
                // with localFieldId 0; with a null view model a null source is registered here.
                updateLiveDataRegistration(0, viewModelType);
                if (viewModelType != null) {
                    viewModelTypeGetValue = viewModelType.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTbsTextAlias();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.messageHeader.setType(viewModelTypeGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.messageHeader.setMessage(viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelTitleGetValue);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.type
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
