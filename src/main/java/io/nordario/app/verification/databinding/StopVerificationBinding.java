/*
 * Concrete data binding that shows three LiveData strings of its view model: one in the message
 * text view, one in the bottom text view and one as the stop button's label. setViewModel,
 * invalidateAll and the LiveData callbacks delivered through onFieldChange set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits under a lock, and re-reads
 * and re-applies only the texts whose bits are set. The view model is supplied through
 * setViewModel, or through setVariable with id 4.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.nordario.app.verification.stop.StopVerificationViewModel;

public final class StopVerificationBinding extends StopVerificationBaseBinding {

    /**
     * Maps three layout view ids to slots 4, 5 and 6 of the seven-slot bindings array; slots 0 to
     * 3 are the root and the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.errorMessageLayout, 4);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.errorIcon, 5);
        sViewsWithIds.put(io.nordario.app.verification.ViewIds.bottomButtonLayout, 6);
    }
    /**
     * Declared in this class rather than the superclass; it is assigned from slot 2 in the
     * constructor.
     */
    public final TextView bottomTextView;

    // long is large enough to support the number of bindings we are using - invalidate the instance to recompute
    public long mDirtyFlags = -1L;

    public StopVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public StopVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the superclass's messageView and slot 3 its stopButton; slot 0 is the
        // root ConstraintLayout.
        super(bindingComponent, root, (TextView) bindings[1]
            , (Button) bindings[3]
            );
        this.messageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        final ImageView errorIcon = (ImageView) bindings[5];
        final ConstraintLayout errorMessageLayout = (ConstraintLayout) bindings[4];
        final ConstraintLayout bottomButtonLayout = (ConstraintLayout) bindings[6];
        this.bottomTextView = (TextView) bindings[2];
        this.bottomTextView.setTag(null);
        this.stopButton.setTag(null);
        // Once the mapped views' tags are cleared, setRootTag attaches this binding to the root
        // view and invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x10 on its own selects every branch in executeBindings,
                // because every mask there includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, even 0x10 alone, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4, the same id passed to notifyPropertyChanged, is accepted. Other ids return
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {
            setViewModel((StopVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(StopVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three LiveData fields from the new view
            // model and move each observer onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for title, 1 for
        // description and 2 for buttonText. Only fieldId 0, which a LiveData change reports, sets
        // a bit. Returning true lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged(fieldId);
            case 1 :
                return onSecondLiveDataChanged(fieldId);
            case 2 :
                // Slot 2 is handled inline; bit 0x4 selects only the button label branch.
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
    /**
     * Sets bit 0x1, which selects only the message text branch.
     */
    public final boolean onFirstLiveDataChanged(int fieldId) {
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
     * Sets bit 0x2, which selects only the bottom text branch.
     */
    public final boolean onSecondLiveDataChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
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
        // Flags are copied and cleared together under the lock, so a change that lands during the
        // view updates sets new bits for a later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start null, so a missing view model, LiveData or value is passed on to
        // setText as null.
        java.lang.String stringValueOfViewModelButtonTextValue = null;
        androidx.lifecycle.LiveData<String> viewModelFirst = null;
        java.lang.String stringValueOfViewModelFirstValue = null;
        io.nordario.app.verification.stop.StopVerificationViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<String> viewModelSecond = null;
        androidx.lifecycle.LiveData<String> viewModelButtonText = null;
        java.lang.String stringValueOfViewModelSecondValue = null;

        // 0x1f covers every bit, and each inner mask joins one LiveData bit with 0x8 (new view
        // model) and 0x10 (invalidate all). Example: when only description changes, dirtyFlags is
        // 0x2. That matches 0x1a but not 0x19 or 0x1c, so only the bottom text is reloaded and
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.first
                        viewModelFirst = viewModel.title;
                    }
                    // Registering slot 0 moves its observer onto the current LiveData; with null
                    // the slot is left unobserved. Slots 1 and 2 below work the same way.
                    updateLiveDataRegistration(0, viewModelFirst);


                    if (viewModelFirst != null) {
                        // read viewModel.first.getValue()
                        stringValueOfViewModelFirstValue = viewModelFirst.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.second
                        viewModelSecond = viewModel.description;
                    }
                    updateLiveDataRegistration(1, viewModelSecond);


                    if (viewModelSecond != null) {
                        // read viewModel.second.getValue()
                        stringValueOfViewModelSecondValue = viewModelSecond.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.buttonText;
                    }
                    updateLiveDataRegistration(2, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.getValue()
                        stringValueOfViewModelButtonTextValue = viewModelButtonText.getValue();
                    }
            }
        }
        // Writes follow all reads and reuse the same masks, so each view is updated only when its
        // own value was reloaded.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, stringValueOfViewModelFirstValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, stringValueOfViewModelSecondValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopButton, stringValueOfViewModelButtonTextValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.first
        flag 1 (0x2L): viewModel.second
        flag 2 (0x4L): viewModel.buttonText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
