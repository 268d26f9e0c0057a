/*
 * Declares typed access to a message text and a start-recording button, each kept in a final
 * field, with setViewModel for a ShootingFallbackViewModel left to an implementing subclass.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel;

public abstract class ShootingFallbackTextButtonBinding extends ViewDataBinding {

    public ShootingFallbackTextButtonBinding(Object _bindingComponent, View _root
        ,TextView messageView ,Button startRecordingButton
    ) {
        // One observed-value slot, local field id 0, is reserved for the subclass.
        super(_bindingComponent, _root, 1);
        this.messageView = messageView;
        this.startRecordingButton = startRecordingButton;
    }

    public final TextView messageView;

    public final Button startRecordingButton;

    public ShootingFallbackViewModel mViewModel;

    public abstract void setViewModel(ShootingFallbackViewModel viewModel);
}
