/*
 * Gives typed access to one inflated TutorialView and keeps a
 * TutorialTisIndividualCardReadingViewModel in mViewModel, which an implementing subclass assigns
 * through setViewModel. The base class gets zero observed-value slots, so no observable source can
 * be registered for automatic rebinding.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.tutorial.individualcardreading.tis.TutorialTisIndividualCardReadingViewModel;
import io.nordario.core.view.tutorial.TutorialView;

public abstract class TutorialTisIndividualCardReadingBinding extends ViewDataBinding {

    public TutorialTisIndividualCardReadingBinding(Object _bindingComponent, View _root
        ,TutorialView tutorialView
    ) {
        super(_bindingComponent, _root, 0);
        this.tutorialView = tutorialView;
    }

    public final TutorialView tutorialView;

    public TutorialTisIndividualCardReadingViewModel mViewModel;

    public abstract void setViewModel(TutorialTisIndividualCardReadingViewModel viewModel);
}
