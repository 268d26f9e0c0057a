package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Abstract base holding a title and a subtitle TextView. It tracks no observable fields and
 * declares no variables.
 */
abstract public class TwoTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    public TwoTextBinding(Object _bindingComponent, View _root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
