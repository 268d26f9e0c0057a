/*
 * Binds one ImageView to the bitmap of a CameraImageViewModel. setViewModel or invalidateAll sets
 * a bit in mDirtyFlags and requests a rebind, and executeBindings later snapshots and clears those
 * bits and pushes the current image into the view. No observable value is registered, so a new
 * bitmap in the view model reaches the screen only after setViewModel or invalidateAll runs again.
 */
package io.nordario.app.verification.databinding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.verification.shooting.normal.frontback.CameraImageViewModel;

public final class FrontBackPreviewBindingImpl extends FrontBackImageBinding  {

    public FrontBackPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root at index 0 and the one tagged view at index 1; no view is
        // looked up by id, hence the null id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public FrontBackPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough, because the only mask in
                // executeBindings includes it.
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
        if (4 == variableId) {
            setViewModel((CameraImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CameraImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Bitmap viewModelImage = null;
        CameraImageViewModel viewModel = mViewModel;

        // Mask 0x3 covers both a new view model (0x1) and invalidate all (0x2); with a null view
        // model the image argument stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }

                ImageViewBindingKt.setImageFromBitmap(this.imageView, viewModelImage);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
