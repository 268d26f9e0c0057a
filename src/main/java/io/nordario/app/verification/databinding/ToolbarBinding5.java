/*
 * Gives typed access to a single inflated Toolbar in a final field; with no view model and zero
 * observed-value slots, it binds no data.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding5 extends ViewDataBinding {

    public ToolbarBinding5(Object _bindingComponent, View _root
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

    public final Toolbar toolbar;

}
