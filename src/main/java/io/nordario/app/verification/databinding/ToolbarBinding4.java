/*
 * Base binding that exposes a single Toolbar and reserves no observed fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    public final Toolbar toolbar;

    public ToolbarBinding4(Object _bindingComponent, View _root, Toolbar toolbar) 
    {
        // Zero local field slots: nothing in this layout is observed.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

}
