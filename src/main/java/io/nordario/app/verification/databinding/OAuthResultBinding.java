/*
 * Abstract base for the OAuth result screen's binding. It holds the button, image and result text
 * views and the current view model, and leaves setViewModel to a subclass.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.oauth.OAuthResultViewModel;

public abstract class OAuthResultBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView image;
    public final TextView resultText;
    public OAuthResultViewModel mViewModel;
    
    public OAuthResultBinding(final Object _bindingComponent, final View _root, final Button button, final ImageView image, final TextView resultText) {
        // The 4 is the number of observable slots the base class tracks for this binding.
        super(_bindingComponent, _root, 4);
        this.button = button;
        this.image = image;
        this.resultText = resultText;
    }
    
    public abstract void setViewModel(final OAuthResultViewModel viewModel);

}
