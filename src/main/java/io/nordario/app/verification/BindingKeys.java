/*
 * Maps the integer keys 0 to 4 to binding names in a static SparseArray, which is filled once when
 * the class initializes.
 */
package io.nordario.app.verification;

import android.util.SparseArray;

public abstract class BindingKeys {
    public static final SparseArray bindingKeys;

    static {
        SparseArray sparseArray = new SparseArray(5);
        bindingKeys = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "icon");
        sparseArray.put(2, "message");
        sparseArray.put(3, "tutorial");
        sparseArray.put(4, "viewModel");
    }
}
