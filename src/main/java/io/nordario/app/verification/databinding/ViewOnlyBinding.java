/*
 * Base binding for a layout with no bound views or variables; it only passes the root up and
 * reserves no observed fields.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {


    public ViewOnlyBinding(Object _bindingComponent, View _root) 
    {
        super(_bindingComponent, _root, 0);
    }

}
