/*
 * Concrete binding that sets the submit button's text from a string resource id held in the view
 * model's LiveData. setViewModel, LiveData changes and invalidateAll each set a bit in dirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under the lock, re-registers
 * the LiveData observer, resolves the id to a string through the root's Context and applies it to
 * submitButton. The bit meanings are listed at the end of the class.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalFrontBackConfirmViewModel;

public final class FrontBackConfirmBinding extends ShootingNormalFrontBackConfirmBinding  {

    public static final android.util.SparseIntArray idToIndex;
    static {
        idToIndex = new android.util.SparseIntArray();
        // Views with ids take slots 2 to 5; slot 0 is the root and slot 1 the submit button, and
        // neither is listed here.
        idToIndex.put(ViewIds.videoView, 2);
        idToIndex.put(ViewIds.recyclerView, 3);
        idToIndex.put(ViewIds.footerLayout, 4);
        idToIndex.put(ViewIds.bottomBackgroundLayout, 5);
    }

    public long dirtyFlags = -1L;

    public FrontBackConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 matches slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndex));
    }

    public FrontBackConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes only the RecyclerView, the submit Button and the VideoView; the footer,
        // bottom background and root are held only as locals here.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.Button) bindings[1], (android.widget.VideoView) bindings[2]);
        final android.widget.RelativeLayout bottomBackgroundLayout = (android.widget.RelativeLayout) bindings[5];
        final androidx.constraintlayout.widget.ConstraintLayout footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        final androidx.constraintlayout.widget.ConstraintLayout bindingTmp = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        bindingTmp.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);

        // Overwrites the initial -1 with 0x4, so the first executeBindings binds everything.
        invalidateAll();

    }

    @Override
    public void setViewModel(@Nullable ShootingNormalFrontBackConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; OR keeps bits already pending, so 0x4 after
            // construction becomes 0x6.
            dirtyFlags |= 0x2L;
        }
        // Property id 4 is the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 4 :
                setViewModel((ShootingNormalFrontBackConfirmViewModel) variable);
                break;
            default:
                // Any other id returns false, so the caller knows this layout has no such
                // variable.
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the buttonLabelRes LiveData registered in executeBindings; no other
                // slot is handled, so any other id returns false.
                return onChangeViewModelButtonLabelRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonLabelRes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelButtonLabelRes, int fieldId) {
        // Only field id 0 sets bit 0x1; returning true lets the base class schedule a rebind for
        // the new label.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock, so bits set by another thread during binding are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonLabelRes = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue2 = null;
        io.nordario.app.verification.shooting.normal.frontback.ShootingNormalFrontBackConfirmViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change recomputes the label.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonLabelRes
                    viewModelButtonLabelRes = viewModel.getButtonLabelRes();
                }
                // Moves slot 0's observer to the current LiveData; with a null view model the
                // argument is null and the slot is left with no source.
                updateLiveDataRegistration(0, viewModelButtonLabelRes);


                // The safeUnbox step below turns a missing LiveData or a null value into 0 before
                // getString looks up the resource.
                if (viewModelButtonLabelRes != null) {
                    // read viewModel.buttonLabelRes.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue2 = viewModelButtonLabelRes.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonLabelRes.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue2);

            // read getRoot().getContext()
            androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue1);
        }
        // The button text is updated only in passes where the label was recomputed; otherwise it
        // keeps its current text.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, androidxDatabindingViewDataBindingSafeUnboxViewModelButtonLabelResGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonLabelRes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
