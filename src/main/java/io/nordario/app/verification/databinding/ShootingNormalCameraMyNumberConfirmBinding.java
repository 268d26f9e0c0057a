/*
 * Binding for the My Number confirm screen. It maps six views, hands the confirm button and the
 * preview image to ButtonImageBinding, and binds no expressions. The dirty-flag bookkeeping exists
 * only so the framework's pending-binding checks work, and executeBindings just clears the flags.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberConfirmViewModel;

public final class ShootingNormalCameraMyNumberConfirmBinding extends ButtonImageBinding {
    /**
     * Maps layout view ids to slot indexes in the bindings array. Slot 0 is the root
     * RelativeLayout and is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(ViewIds.left_guideline, 1);
        sViewsWithIds.put(ViewIds.right_guideline, 2);
        sViewsWithIds.put(ViewIds.preview_image_view, 3);
        sViewsWithIds.put(ViewIds.button_layout, 4);
        sViewsWithIds.put(ViewIds.confirm_button, 5);
    }
    
    
    public ShootingNormalCameraMyNumberConfirmBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, ShootingNormalCameraMyNumberConfirmBinding.sViewsWithIds));
    }
    
    public ShootingNormalCameraMyNumberConfirmBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 5 is the button and slot 3 is the image. Each cast must match the view's class in
        // the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, (Button) bindings[5], (ImageView) bindings[3]);
        final RelativeLayout buttonLayout = (RelativeLayout) bindings[4];
        final Guideline leftGuideline = (Guideline) bindings[1];
        final Guideline rightGuideline = (Guideline) bindings[2];
        final RelativeLayout rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 2 stands for a full invalidate. Since nothing is bound, it only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // The view model is accepted, but nothing in this layout is bound to it
            final ShootingNormalCameraMyNumberConfirmViewModel viewModel = (ShootingNormalCameraMyNumberConfirmViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is registered, so there is never a field change to handle.
        return false;
    }
}
