/*
 * Gives typed access to one inflated TutorialView and holds a TutorialIcChipReadingViewModel in
 * mViewModel, which an implementing subclass sets through setViewModel. Zero observed-value slots
 * are reserved, so no observable source can be registered.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.tutorial.iccihpreading.TutorialIcChipReadingViewModel;
import io.nordario.core.view.tutorial.TutorialView;

public abstract class TutorialIcChipReadingBinding extends ViewDataBinding {

    public TutorialIcChipReadingBinding(Object _bindingComponent, View _root
        ,TutorialView tutorialView
    ) {
        super(_bindingComponent, _root, 0);
        this.tutorialView = tutorialView;
    }

    public final TutorialView tutorialView;

    public TutorialIcChipReadingViewModel mViewModel;

    public abstract void setViewModel(TutorialIcChipReadingViewModel viewModel);
}
