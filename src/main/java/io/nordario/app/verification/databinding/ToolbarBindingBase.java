/*
 * Abstract binding base that exposes one Toolbar. It passes 0 to ViewDataBinding, reserving no
 * observable slots, so subclasses track no LiveData.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final Toolbar toolbar;
    
    public ToolbarBindingBase(final Object _bindingComponent, final View _root, final Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }
}
