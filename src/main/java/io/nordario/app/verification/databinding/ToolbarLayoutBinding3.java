/*
 * Abstract data-binding base that exposes a root ConstraintLayout and a toolbar as final fields.
 * It has no binding variable and zero observed-field slots, so nothing in it reacts to data
 * changes.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;

    public ToolbarLayoutBinding3(Object _bindingComponent, View _root
        ,ConstraintLayout rootLayout
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
