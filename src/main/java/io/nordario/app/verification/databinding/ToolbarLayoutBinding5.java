/*
 * Gives typed access to an inflated Toolbar and a ConstraintLayout, each in a final field. It
 * declares no view model and passes zero observed-value slots, so no data is bound here.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding5 extends ViewDataBinding {

    public ToolbarLayoutBinding5(Object _bindingComponent, View _root
        ,ConstraintLayout rootLayout ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

}
