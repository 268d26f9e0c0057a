/*
 * Gives typed access to four inflated TextViews held in final fields. It declares no view model
 * variable and passes zero observed-value slots to the base class, so it binds no data itself.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {

    public TextFieldsBinding(Object _bindingComponent, View _root
        ,TextView changeToFallbackMode ,TextView openFaq ,TextView returnToTutorial ,TextView stopShooting
    ) {
        super(_bindingComponent, _root, 0);
        this.changeToFallbackMode = changeToFallbackMode;
        this.openFaq = openFaq;
        this.returnToTutorial = returnToTutorial;
        this.stopShooting = stopShooting;
    }

    public final TextView changeToFallbackMode;

    public final TextView openFaq;

    public final TextView returnToTutorial;

    public final TextView stopShooting;

}
