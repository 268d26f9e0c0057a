/*
 * Holds a TutorialView with a TutorialIndividualCardReadingViewModel that a subclass receives
 * through setViewModel. With zero local field slots, no observable of that model is registered
 * here.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingViewModel;
import io.nordario.core.view.tutorial.TutorialView;

public abstract class TutorialIndividualCardReadingBinding extends ViewDataBinding {
  public final TutorialView tutorialView;

  public TutorialIndividualCardReadingViewModel mViewModel;

  public TutorialIndividualCardReadingBinding(Object _bindingComponent, View _root,
      TutorialView tutorialView) {
    super(_bindingComponent, _root, 0);
    this.tutorialView = tutorialView;
  }

  public abstract void setViewModel(TutorialIndividualCardReadingViewModel viewModel);
}
