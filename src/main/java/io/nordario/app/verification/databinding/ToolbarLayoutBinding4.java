/*
 * Abstract base exposing a single toolbar view. It observes no fields, so 0 is passed to
 * ViewDataBinding.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding4 extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarLayoutBinding4(Object bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }
}
