package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four text views. It has no variables and observes no fields.
 */
public abstract class TextFieldsBinding extends ViewDataBinding {

    public TextFieldsBinding(Object _bindingComponent, View _root
        ,TextView labelView ,TextView valueView ,TextView subtitleView ,TextView footerView
    ) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public final TextView labelView;

    public final TextView valueView;

    public final TextView subtitleView;

    public final TextView footerView;

}
