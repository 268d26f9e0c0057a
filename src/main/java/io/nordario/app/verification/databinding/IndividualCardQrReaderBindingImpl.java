/*
 * Binds a QR-reader layout whose only view handed to the superclass is a barcode scanner view. The
 * short constructor uses mapBindings to collect the root and four id-tagged views into a five-slot
 * array, and passes slot 1 up to the superclass. There are no binding expressions, so the dirty
 * mask is just one pending bit: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import io.nordario.app.verification.R;

public final class IndividualCardQrReaderBindingImpl extends BarcodeScannerBinding {

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll replaces the initial -1
     * with 0x2.
     */
    public long mDirtyFlags = -1;

    /**
     * Maps layout view ids to their slot in the bindings array; slot 0 is left for the root
     * ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.instructionText, 4);
    }

    public IndividualCardQrReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 5: the root plus the four ids in sViewsWithIds. Only slots 0 and 1 are
        // used after mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public IndividualCardQrReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[1])
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning the bit, rather than ORing it in, drops any other bits. Only this one
                // bit exists here.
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
        // variable id 4 holds the view model; it is type-checked but not stored
        if (4 == variableId) {
            io.nordario.app.verification.nfc.individualcard.IndividualCardQrReaderViewModel viewModel = (io.nordario.app.verification.nfc.individualcard.IndividualCardQrReaderViewModel) variable;
        }
        else {
            // Any id other than 4 returns false, telling the caller this binding does not know the
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observables are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole bind step, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
