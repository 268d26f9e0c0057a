/*
 * Abstract view binding that holds final references to a layout's root ConstraintLayout and its
 * Toolbar, set once by the constructor for concrete subclasses to use.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;

abstract public class ConstraintToolbarBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ConstraintToolbarBinding2(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.Toolbar toolbar) {
        // Zero observable slots, so nothing here registers for change notifications.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

}
