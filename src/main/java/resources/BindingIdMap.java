package resources;

import android.util.SparseArray;

/**
 * Binding variable id to name, for the variables of the core layouts (TutorialViewBinding's
 * controller is id 3).
 */
public abstract class BindingIdMap {

    public static final SparseArray<String> ids = new SparseArray<>(2);

    static {
        ids.put(0, "_all");
        ids.put(3, "controller");
    }
}
