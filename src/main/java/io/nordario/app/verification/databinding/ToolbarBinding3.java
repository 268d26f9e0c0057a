/*
 * Abstract data binding for a layout exposing a single Toolbar. It passes the component and root
 * to ViewDataBinding with zero observed fields and keeps the toolbar.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding3 extends ViewDataBinding {

    public final Toolbar toolbar;

    public ToolbarBinding3(Object _bindingComponent, View _root, Toolbar toolbar) {
        // super parameters
        super(_bindingComponent, _root, 0);
        
        // fields

        this.toolbar = toolbar;
    }
    
}
