/*
 * Abstract binding for a confirm screen with a MessageHeaderView, a confirm Button and a message
 * TextView, plus a nullable IndividualCardSigningTextConfirmViewModel that subclasses store
 * through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmViewModel;

abstract public class TextConfirmBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final io.nordario.app.library.common.presentation.view.MessageHeaderView messageHeader;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * Starts as null and is public, so subclasses can read it while binding.
     */
    @Nullable
    public IndividualCardSigningTextConfirmViewModel mViewModel;

    public TextConfirmBinding(Object _bindingComponent, View _root
        , io.nordario.app.library.common.presentation.view.MessageHeaderView messageHeader
        , android.widget.Button confirmButton
        , android.widget.TextView messageText) {
        // Three observable slots are reserved, indexed 0 to 2, for a subclass to register data
        // whose changes trigger rebinding.
        super(_bindingComponent, _root, 3);
        this.messageHeader = messageHeader;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable IndividualCardSigningTextConfirmViewModel ViewModel);
}
