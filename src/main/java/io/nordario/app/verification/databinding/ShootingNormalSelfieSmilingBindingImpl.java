/*
 * Binds a smiling-selfie camera layout of seventeen views and passes eleven of them to the
 * superclass. The guideline views, the triangle, the message area and the graphic overlay are
 * mapped but not passed on. There are no expressions, so the rebind cycle only sets and clears a
 * single pending bit. The view model set through setVariable is stored, and no rebind follows it.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.R;

public final class ShootingNormalSelfieSmilingBindingImpl extends ShootingNormalSelfieSmilingBinding {

    /**
     * Nonzero means a bind is pending. The constructor's invalidateAll sets it to 0x2, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    /**
     * Sixteen ids map to slots 1 to 16; slot 0 is the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureView, 1);
        sViewsWithIds.put(R.id.graphicOverlay, 2);
        sViewsWithIds.put(R.id.mask_layout, 3);
        sViewsWithIds.put(R.id.left_guideline, 4);
        sViewsWithIds.put(R.id.right_guideline, 5);
        sViewsWithIds.put(R.id.messageAreaGoodAnimationContainer, 6);
        sViewsWithIds.put(R.id.message_guide_layout, 7);
        sViewsWithIds.put(R.id.triangle, 8);
        sViewsWithIds.put(R.id.message_area, 9);
        sViewsWithIds.put(R.id.guideCLayout1, 10);
        sViewsWithIds.put(R.id.guideMessageText, 11);
        sViewsWithIds.put(R.id.guideCLayout2, 12);
        sViewsWithIds.put(R.id.guideMessageTitle, 13);
        sViewsWithIds.put(R.id.guideMessageText1, 14);
        sViewsWithIds.put(R.id.frameLayoutCheckAnimationContainer, 15);
        sViewsWithIds.put(R.id.frameLayout, 16);
    }

    public ShootingNormalSelfieSmilingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the sixteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    public ShootingNormalSelfieSmilingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: 16, 15, 10, 12, 11, 14, 13, 3, 6,
        // 7, then the texture view in slot 1 last. Slots 2, 4, 5, 8 and 9 are not passed.
        super(bindingComponent, root
            , ((io.nordario.app.verification.shooting.camera.view.FrameImageView) bindings[16])
            , ((io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer) bindings[15])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[10])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[12])
            , ((android.widget.TextView) bindings[11])
            , ((android.widget.TextView) bindings[14])
            , ((android.widget.TextView) bindings[13])
            , ((io.nordario.app.verification.shooting.camera.view.MaskLayoutNormal) bindings[3])
            , ((io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer) bindings[6])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[7])
            , ((io.nordario.app.camera.view.AutoFitTextureView) bindings[1])
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask, because there is only one bit to track.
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
        // variable id 4 holds the view model
        if (4 == variableId) {
            // The model is only stored. No dirty bit is set and no rebind is requested, since
            // executeBindings reads nothing from it.
            mViewModel = (io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalSelfieSmilingViewModel) variable;
        }
        else {
            // Ids other than 4 return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all the bind step does.
            mDirtyFlags = 0;
        }
    }
}
