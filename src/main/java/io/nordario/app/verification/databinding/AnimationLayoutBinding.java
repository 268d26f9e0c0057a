/*
 * Holds direct references to an AnimationView and the ConstraintLayout that contains it, so
 * callers reach both without view lookups.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.presentation.view.AnimationView;

public abstract class AnimationLayoutBinding extends ViewDataBinding {
  public final AnimationView animationView;

  public final ConstraintLayout rootLayout;

  public AnimationLayoutBinding(Object _bindingComponent, View _root,
      AnimationView animationView, ConstraintLayout rootLayout) {
    // Zero local fields: nothing is observed here, so no change callback can ever mark this
    // binding dirty.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.rootLayout = rootLayout;
  }
}
