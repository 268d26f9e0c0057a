/*
 * Declares what every stop verification binding exposes: a message TextView, a stop Button, the
 * view model field, and an abstract setViewModel that subclasses implement to store the model and
 * rebind.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.stop.StopVerificationViewModel;

public abstract class StopVerificationBaseBinding extends ViewDataBinding {
    public StopVerificationViewModel mViewModel;

    public final TextView messageView;
    public final Button stopButton;

    public StopVerificationBaseBinding(Object _bindingComponent, View _root, TextView messageView, Button stopButton) {
        // The 3 reserves three local field ids for observables.
        super(_bindingComponent, _root, 3);
        this.messageView = messageView;
        this.stopButton = stopButton;
    }

    public abstract void setViewModel(StopVerificationViewModel viewModel);
}
