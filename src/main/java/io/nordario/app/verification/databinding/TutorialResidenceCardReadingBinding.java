/*
 * Abstract data-binding base that exposes one TutorialView as a final field. It keeps a public
 * view model field and declares an abstract setViewModel for concrete subclasses to implement.
 * Zero observed-field slots are reserved, so it registers no LiveData sources itself.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.tutorial.residencecardreading.TutorialResidenceCardReadingViewModel;
import io.nordario.core.view.tutorial.TutorialView;

public abstract class TutorialResidenceCardReadingBinding extends ViewDataBinding {
    public final TutorialView tutorialView;

    public TutorialResidenceCardReadingViewModel viewModel;

    public TutorialResidenceCardReadingBinding(Object _bindingComponent, View _root
            , TutorialView tutorialView
    ) {
        super(_bindingComponent, _root, 0);
        this.tutorialView = tutorialView;
    }

    public abstract void setViewModel(TutorialResidenceCardReadingViewModel viewModel);
}
