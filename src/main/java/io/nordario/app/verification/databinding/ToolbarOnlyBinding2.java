/*
 * Abstract data-binding base that exposes just a toolbar as a final field, with no binding
 * variable and no observed fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarOnlyBinding2 extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarOnlyBinding2(Object _bindingComponent, View _root
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }
}
