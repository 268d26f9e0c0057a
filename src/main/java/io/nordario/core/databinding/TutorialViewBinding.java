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

import resources.LayoutIds;

public abstract class TutorialViewBinding extends ViewDataBinding {
  public final AnimationView animationView;

  public final Button nextButton;

  public final TextView pageCountView;

  public final View divider;

  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  public final TextView descriptionView;

  public final TextView skipView;

  public final ConstraintLayout bottomLayout;

  public TutorialInfo mController;

  /**
   * The parameter order differs from the field declaration order, so callers must pass the views
   * in this order.
   */
  public TutorialViewBinding(Object _bindingComponent, View _root, AnimationView animationView,
      TextView titleView, View divider, TextView descriptionView, Button nextButton,
      ConstraintLayout bottomLayout, TextView pageCountView, ConstraintLayout contentLayout,
      TextView skipView) {
    // Passes 0 observable fields to ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.titleView = titleView;
    this.divider = divider;
    this.descriptionView = descriptionView;
    this.nextButton = nextButton;
    this.bottomLayout = bottomLayout;
    this.pageCountView = pageCountView;
    this.contentLayout = contentLayout;
    this.skipView = skipView;
  }

  public abstract void setController(TutorialInfo controller);

  /**
   * Inflates the tutorial layout with the default binding component and always attaches it to
   * root.
   */
  public static TutorialViewBinding inflate(LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<TutorialViewBinding>inflateInternal(inflater, LayoutIds.nordario__view_tutorial, root, true, component);
  }
}
