/*
 * Abstract data binding that exposes no views or variables and only hands the component and root
 * to ViewDataBinding with zero observed fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutOnlyBinding extends ViewDataBinding {

    public LayoutOnlyBinding(Object _bindingComponent, View _root) {
        // super parameters
        super(_bindingComponent, _root, 0);
    }
    
}
