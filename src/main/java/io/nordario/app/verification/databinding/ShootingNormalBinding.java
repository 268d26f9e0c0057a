/*
 * Binds the normal photo shooting screen, where three TextViews show check-list labels read as
 * string resource ids from the view model's card data. The guidelines, preview image, check boxes
 * and button are located by id and handed to the superclass, but this class binds no data to them.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings snapshots the bits,
 * walks from the view model to the card data to the label list, unboxes three entries and sets the
 * texts. No observable is registered, so only those two calls start a pass.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.domain.model.document.Page;
import io.nordario.app.verification.R;
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel;

import java.util.List;

public final class ShootingNormalBinding extends ShootingNormalPhotoBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids cover slots 4 to 14. The RelativeLayout root (slot 0) and the three text views
        // (slots 1 to 3) are found by layout tags, giving 15 slots.
        sViewsWithIds.put(R.id.left_guideline, 4);
        sViewsWithIds.put(R.id.right_guideline, 5);
        sViewsWithIds.put(R.id.preview_image_view, 6);
        sViewsWithIds.put(R.id.check_description_label, 7);
        sViewsWithIds.put(R.id.list_container, 8);
        sViewsWithIds.put(R.id.check_list, 9);
        sViewsWithIds.put(R.id.white_out_checkbox, 10);
        sViewsWithIds.put(R.id.all_checkbox, 11);
        sViewsWithIds.put(R.id.readable_checkbox, 12);
        sViewsWithIds.put(R.id.button_layout, 13);
        sViewsWithIds.put(R.id.confirm_button, 14);
    }

    public ShootingNormalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public ShootingNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[11]
            , (TextView) bindings[2]
            , (Button) bindings[14]
            , (ImageView) bindings[6]
            , (CheckBox) bindings[12]
            , (TextView) bindings[3]
            , (CheckBox) bindings[10]
            , (TextView) bindings[1]);
        // Tags are cleared on the four tag-mapped views once they are captured.
        this.textFirst.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 4, the view model, is accepted. Any other id returns false.
        if (4 == variableId) {
            setViewModel((ShootingNormalPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ShootingNormalPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShootingNormalPhotoViewModel ViewModel = mViewModel;
        int checkListLabelZeroRes = 0;
        int checkListLabelOneRes = 0;
        int checkListLabelTwoRes = 0;

        // Runs when the view model bit 0x1 or the full-refresh bit 0x2 is set. No narrower flags
        // exist, so all three labels are always recomputed together.
        if ((dirtyFlags & 0x3L) != 0) {
            Page ViewModelIdDocumentShootingNormalDataCardData = null;
            if (ViewModel != null) {
                // read viewModel.idDocumentShootingNormalData.cardData
                ViewModelIdDocumentShootingNormalDataCardData = ViewModel.getIdDocumentShootingNormalData().getCardData();
            }

            // The list is raw, so each element is cast to Integer when it is read.
            List ViewModelIdDocumentShootingNormalDataCardDataCheckListLabel = null;
            if (ViewModelIdDocumentShootingNormalDataCardData != null) {
                // read viewModel.idDocumentShootingNormalData.cardData.checkListLabel
                ViewModelIdDocumentShootingNormalDataCardDataCheckListLabel = ViewModelIdDocumentShootingNormalDataCardData.getCheckListLabel();
            }

            Integer checkListLabelZero = null;
            Integer checkListLabelOne = null;
            Integer checkListLabelTwo = null;
            // getFromList returns null for a null list or for an index outside its range. A list
            // shorter than three therefore leaves the missing labels null.
            if (ViewModelIdDocumentShootingNormalDataCardDataCheckListLabel != null) {
                checkListLabelZero = (Integer) ViewDataBinding.getFromList(ViewModelIdDocumentShootingNormalDataCardDataCheckListLabel, 0);
                checkListLabelTwo = (Integer) ViewDataBinding.getFromList(ViewModelIdDocumentShootingNormalDataCardDataCheckListLabel, 2);
                checkListLabelOne = (Integer) ViewDataBinding.getFromList(ViewModelIdDocumentShootingNormalDataCardDataCheckListLabel, 1);
            }

            // safeUnbox turns each null into 0, so every missing label becomes resource id 0.
            checkListLabelZeroRes = ViewDataBinding.safeUnbox(checkListLabelZero);
            checkListLabelTwoRes = ViewDataBinding.safeUnbox(checkListLabelTwo);
            checkListLabelOneRes = ViewDataBinding.safeUnbox(checkListLabelOne);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The labels are applied out of list order: textFirst takes index 1, textSecond index
            // 2 and textThird index 0. For a list [a, b, c] the views show b, c, a.
            this.textFirst.setText(checkListLabelOneRes);
            this.textSecond.setText(checkListLabelTwoRes);
            this.textThird.setText(checkListLabelZeroRes);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
