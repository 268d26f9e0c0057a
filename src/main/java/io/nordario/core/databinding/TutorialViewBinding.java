/*
 * Abstract binding for the tutorial view layout: it holds the nine views resolved by the concrete
 * binding and a TutorialInfo controller field, and leaves setController to the subclass. inflate
 * goes through ViewDataBinding.inflateInternal with the layout id, which DataBinderMapperImpl
 * turns into a TutorialViewBindingImpl after checking the root tag.
 */
package io.nordario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.AnimationView;
import io.nordario.core.view.tutorial.TutorialInfo;

import io.nordario.app.verification.LayoutIds;

public abstract class TutorialViewBinding extends ViewDataBinding {
  public final AnimationView animationView;

  public final Button actionButton;

  public final TextView subtitleText;

  public final View dividerView;

  public final ConstraintLayout examplesLayout;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView noteText;

  public final ConstraintLayout buttonLayout;

  /**
   * Starts as null, since no constructor here assigns it.
   */
  public TutorialInfo mController;

  public TutorialViewBinding(Object _bindingComponent, View _root, AnimationView animationView,
      TextView titleText, View dividerView, TextView descriptionText, Button actionButton,
      ConstraintLayout buttonLayout, TextView subtitleText, ConstraintLayout examplesLayout,
      TextView noteText) {
    // The 0 is the count of observable local fields.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.buttonLayout = buttonLayout;
    this.subtitleText = subtitleText;
    this.examplesLayout = examplesLayout;
    this.noteText = noteText;
  }

  public abstract void setController(TutorialInfo controller);

  /**
   * Inflates the tutorial layout into root and attaches it there (the true flag), using the
   * default component from DataBindingUtil.
   */
  public static TutorialViewBinding inflate(LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<TutorialViewBinding>inflateInternal(inflater, LayoutIds.nordario__view_tutorial, root, true, component);
  }
}
