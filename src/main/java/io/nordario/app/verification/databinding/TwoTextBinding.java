/*
 * Abstract binding holding two TextViews, returnToTutorial and stopShooting, set once by the
 * constructor for subclasses to use; it reserves no observable slots.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;

abstract public class TwoTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView returnToTutorial;
    @NonNull
    public final android.widget.TextView stopShooting;

    public TwoTextBinding(Object _bindingComponent, View _root
        , android.widget.TextView returnToTutorial
        , android.widget.TextView stopShooting) {
        super(_bindingComponent, _root, 0);
        this.returnToTutorial = returnToTutorial;
        this.stopShooting = stopShooting;
    }

}
