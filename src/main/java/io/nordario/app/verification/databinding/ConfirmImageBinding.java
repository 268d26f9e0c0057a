/*
 * Concrete binding that shows the bitmap of a ConfirmImageViewModel in an ImageView. setViewModel
 * marks bit 0x1 and invalidateAll marks bit 0x2, and each then asks for a rebind. executeBindings
 * takes and clears both bits under the lock, reads getImage() and pushes the result through
 * setImageFromBitmap. The bitmap is read once per pass and nothing on the model is observed, so
 * later changes inside the model appear only after another setViewModel or invalidateAll.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

public final class ConfirmImageBinding extends FallbackConfirmBinding  {

    public ConfirmImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With a null id map, the views are located only by their layout tags. Slot 0 is the root
        // LinearLayout and slot 1 is the image, which gives the array size 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public ConfirmImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Starts with the all bit set, so the first pass calls setImageFromBitmap even before any
        // view model is set.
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
        // Only variable id 4 is accepted, and its value must be a ConfirmImageViewModel or the
        // cast throws ClassCastException. Any other id returns false and stores nothing.
        if (4 == variableId) {
            setViewModel((io.nordario.app.verification.shooting.fallback.confirm.ConfirmImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(io.nordario.app.verification.shooting.fallback.confirm.ConfirmImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change can never dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.Bitmap viewModelBitmap = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.nordario.app.verification.shooting.fallback.confirm.ConfirmImageViewModel viewModel = mViewModel;

        // Both masks here equal 0x3. For example, after only setViewModel the flags are 0x1, so
        // the bitmap is read and then set. A null model leaves the bitmap null, and that null is
        // still passed to setImageFromBitmap.
        if ((dirtyFlags & ((0x1L << 1) | (0x1L << 0))) != 0) {



                if (viewModel != null) {
                    // read viewModel.bitmap
                    viewModelBitmap = viewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            io.nordario.app.library.common.binding.ImageViewBindingKt.setImageFromBitmap(this.imageView, viewModelBitmap);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
