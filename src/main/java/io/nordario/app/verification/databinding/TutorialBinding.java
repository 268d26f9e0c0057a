/*
 * Abstract data-binding base that exposes a TutorialView as a final field. It keeps a public view
 * model field and declares an abstract setViewModel for concrete subclasses to implement; it
 * reserves no observed-field slots.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.tutorial.TutorialViewModel;
import io.nordario.core.view.tutorial.TutorialView;

public abstract class TutorialBinding extends ViewDataBinding {
    public final TutorialView tutorialView;

    /**
     * Public and not final; it is null until something assigns it.
     */
    public TutorialViewModel viewModel;

    public TutorialBinding(Object _bindingComponent, View _root
            , TutorialView tutorialView
    ) {
        super(_bindingComponent, _root, 0);
        this.tutorialView = tutorialView;
    }

    public abstract void setViewModel(TutorialViewModel viewModel);
}
