package resources;

import java.util.HashMap;

import io.nordario.app.verification.LayoutIds;

/**
 * Layout tag to layout id, for the layouts the core data-binding mapper binds.
 */
public abstract class LayoutNameMap {

    public static final HashMap<String, Integer> layouts = new HashMap<>(3);

    static {
        layouts.put("layout/nordario__activity_dead_end_error_0", LayoutIds.nordario__activity_dead_end_error);
        layouts.put("layout/nordario__fragment_dead_end_error_0", LayoutIds.nordario__fragment_dead_end_error);
        layouts.put("layout/nordario__view_tutorial_0", LayoutIds.nordario__view_tutorial);
    }
}
