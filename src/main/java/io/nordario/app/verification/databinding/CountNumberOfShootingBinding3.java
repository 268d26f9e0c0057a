/*
 * Binds the count-of-shooting screen's views to a CountNumberOfShootingViewModel. From the view
 * model's LiveData and plain getters it sets the enabled state of two count buttons, the title
 * text, the text of textEmpty and the visibility of layoutRoot. Each observed source sets its own
 * bit in mDirtyFlags, while setViewModel and invalidateAll set broader bits and ask for a rebind.
 * executeBindings later takes and clears the bits and refreshes only the views whose inputs are
 * dirty. The bit layout is shared by onFieldChange, the on-change methods and the masks in
 * executeBindings, so all of them must change together.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.domain.model.VerificationSubmission;
import io.nordario.app.verification.R;
import io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingViewModel;

import java.util.List;

public final class CountNumberOfShootingBinding3 extends CountNumberOfShootingBinding2 {

    /**
     * Maps view ids to binding slots 6 to 14, while slots 0 to 5 are filled from the views'
     * binding tags by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_instructions_label, 6);
        sViewsWithIds.put(R.id.type_list_title, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.white_background, 9);
        sViewsWithIds.put(R.id.title_instructions_label, 10);
        sViewsWithIds.put(R.id.unit_of_number_of_sheets, 11);
        sViewsWithIds.put(R.id.count_button_layout, 12);
        sViewsWithIds.put(R.id.bottomButtonLayout, 13);
        sViewsWithIds.put(R.id.nextButton, 14);
    }

    public CountNumberOfShootingBinding3(DataBindingComponent bindingComponent, View root) {
        // The slot array has 15 entries, one more than the highest slot index 14, and no included
        // layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public CountNumberOfShootingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in slots 3, 4, 5, 14, 2, 8 and 1, in the order its
        // constructor takes them. Slots 6, 7 and 9 to 13 are resolved but kept nowhere.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (TextView) bindings[5]
            , (Button) bindings[14]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[8]
            , (ConstraintLayout) bindings[1]
            );
        // Binding tags are cleared on the tagged views, slot 0 included, once the views are held.
        this.countDownButton.setTag(null);
        this.countUpButton.setTag(null);
        this.textTitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textEmpty.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags has already run at this point, so this call
        // replaces its all-ones value with 0x20 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings (0x30, 0x31, 0x32, 0x34
                // and 0x38), so the next pass recomputes and rewrites every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a LiveData change after the last pass, means a
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the view model, is accepted, and any other id returns false. A value
        // of another type would fail in the cast.
        if (4 == variableId) {
            setViewModel((io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in every mask in executeBindings, so setting a new view model, or
            // null, re-reads every source and re-registers LiveData slots 0 to 3.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // isSupplemental, 1 isEnabledToCountDown, 2 isEnabledToCountUp and 3 countSource. Only
        // fieldId 0 marks a change, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSupplemental(fieldId);
            case 1 :
                return onChangeViewModelIsEnabledToCountDown(fieldId);
            case 2 :
                return onChangeViewModelIsEnabledToCountUp(fieldId);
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
     * Sets bit 0x1, which the 0x31 mask turns into a title refresh.
     */
    public final boolean onChangeViewModelIsSupplemental(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the 0x32 mask, the count-down button's enabled state, reads.
     */
    public final boolean onChangeViewModelIsEnabledToCountDown(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which only the 0x34 mask, the count-up button's enabled state, reads.
     */
    public final boolean onChangeViewModelIsEnabledToCountUp(int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands while views
            // are being set marks fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works on one instance.
        CountNumberOfShootingViewModel viewModel = mViewModel;
        String viewModelIsSupplementalContentDescription = null;
        boolean viewModelIsEnabledToCountDownGetValue = false;
        boolean viewModelIsEnabledToCountUpGetValue = false;
        int viewModelSubDocumentItemsVisibility = 0;
        String countSourceGetValueToString = null;

        // Bits 0x1 to 0x8 belong to LiveData slots 0 to 3, 0x10 to the view model and 0x20 to full
        // invalidation. 0x3f covers all of them, and every later mask is a subset of it.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelIsSupplemental = null;
                // With no view model, passing null clears the registration at slot 0. safeUnbox
                // then turns the missing value into false, which selects the non-supplemental
                // string.
                if (viewModel != null) {
                    // wraps whether the current process is a supplemental one
                    VerificationSubmission.Process viewModelProcessManagementUseCaseCurrentProcess = viewModel.getProcessManagementUseCase().currentProcess();
                    // A null current process counts as not supplemental. The LiveData is a new
                    // object on each pass that is registered at slot 0 and read back at once, so
                    // the title follows the process as it stood during this pass.
                    viewModelIsSupplemental = new MutableLiveData<>(Boolean.valueOf(viewModelProcessManagementUseCaseCurrentProcess != null
                            && viewModelProcessManagementUseCaseCurrentProcess.isSupplemental()));
                }
                updateLiveDataRegistration(0, viewModelIsSupplemental);
                boolean viewModelIsSupplementalGetValue = ViewDataBinding.safeUnbox(viewModelIsSupplemental != null ? viewModelIsSupplemental.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= viewModelIsSupplementalGetValue ? 0x200L : 0x100L;
                }
                // The title is one of two string resources chosen by the supplemental flag and
                // looked up through textTitle's resources.
                viewModelIsSupplementalContentDescription = viewModelIsSupplementalGetValue
                        ? textTitle.getResources().getString(R.string.nordario__supQty_contentDescription_select)
                        : textTitle.getResources().getString(R.string.nordario__mnQty_contentDescription);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelIsEnabledToCountDown = null;
                if (viewModel != null) {
                    viewModelIsEnabledToCountDown = viewModel.isEnabledToCountDown();
                }
                updateLiveDataRegistration(1, viewModelIsEnabledToCountDown);
                // safeUnbox maps a null LiveData value to false, so an unset flag leaves the
                // count-down button disabled.
                viewModelIsEnabledToCountDownGetValue = ViewDataBinding.safeUnbox(viewModelIsEnabledToCountDown != null ? viewModelIsEnabledToCountDown.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelIsEnabledToCountUp = null;
                if (viewModel != null) {
                    viewModelIsEnabledToCountUp = viewModel.isEnabledToCountUp();
                }
                updateLiveDataRegistration(2, viewModelIsEnabledToCountUp);
                viewModelIsEnabledToCountUpGetValue = ViewDataBinding.safeUnbox(viewModelIsEnabledToCountUp != null ? viewModelIsEnabledToCountUp.getValue() : null);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // getSubDocumentItems returns a plain list, not LiveData, so layoutRoot's
                // visibility changes only when the view model is set or everything is invalidated
                // (mask 0x30).
                List<?> viewModelSubDocumentItems = null;
                if (viewModel != null) {
                    viewModelSubDocumentItems = viewModel.getSubDocumentItems();
                }
                // A null list counts as non-empty, so with no view model or no list, layoutRoot
                // stays VISIBLE. Only an empty list hides it with GONE.
                boolean viewModelSubDocumentItemsIsEmpty = false;
                if (viewModelSubDocumentItems != null) {
                    viewModelSubDocumentItemsIsEmpty = viewModelSubDocumentItems.isEmpty();
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= viewModelSubDocumentItemsIsEmpty ? 0x80L : 0x40L;
                }
                viewModelSubDocumentItemsVisibility = viewModelSubDocumentItemsIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Integer> viewModelCountSource = null;
                if (viewModel != null) {
                    viewModelCountSource = viewModel.getCountSource();
                }
                updateLiveDataRegistration(3, viewModelCountSource);
                Integer countSourceGetValue = null;
                if (viewModelCountSource != null) {
                    countSourceGetValue = viewModelCountSource.getValue();
                }
                // A null count, from no view model or an unset LiveData, leaves the text null. A
                // count of 3 becomes "3".
                if (countSourceGetValue != null) {
                    countSourceGetValueToString = countSourceGetValue.toString();
                }
            }
        }
        // countDownButton follows isEnabledToCountDown and countUpButton follows isEnabledToCountUp. With
        // no view model both unbox to false and are disabled.
        if ((dirtyFlags & 0x32L) != 0) {
            this.countDownButton.setEnabled(viewModelIsEnabledToCountDownGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.countUpButton.setEnabled(viewModelIsEnabledToCountUpGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, viewModelIsSupplementalContentDescription);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // textEmpty shows the count text, which is refreshed on bit 0x8 from countSource or on
            // the view-model bits.
            TextViewBindingAdapter.setText(this.textEmpty, countSourceGetValueToString);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutRoot.setVisibility(viewModelSubDocumentItemsVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
