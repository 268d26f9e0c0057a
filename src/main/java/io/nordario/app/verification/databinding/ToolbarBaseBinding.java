/*
 * Base binding that exposes just a Toolbar supplied by subclasses. The 0 given to the superclass
 * means no observable fields are tracked.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }
}
