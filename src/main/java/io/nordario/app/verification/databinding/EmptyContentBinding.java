/*
 * Abstract binding base that wraps only a root view, with no exposed views, no variables and no
 * observed fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyContentBinding extends ViewDataBinding {
    public EmptyContentBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
