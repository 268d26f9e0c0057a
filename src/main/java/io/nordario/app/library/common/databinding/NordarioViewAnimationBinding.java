/*
 * The static inflate and bind methods pass this layout's resource ID through ViewDataBinding,
 * using the default DataBindingComponent unless a component is given. The resulting binding
 * exposes the root frame and the Lottie view as final fields. Callers start or change the
 * animation through animationView.
 */
package io.nordario.app.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.nordario.app.library.common.R;

/**
 * This is the binding for nordario__view_animation: the background frame and the Lottie view it
 * holds.
 */
public abstract class NordarioViewAnimationBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The Impl fills this from bindings[0], so it is the layout's root view.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * The order animationView, frame is alphabetical; NordarioViewAnimationBindingImpl passes
   * bindings[1] and then bindings[0] to match it.
   */
  public NordarioViewAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.frame = frame;
  }

  public static NordarioViewAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NordarioViewAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioViewAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<NordarioViewAnimationBinding>inflateInternal(inflater, R.layout.nordario__view_animation, root, attachToRoot, component);
  }

  @Deprecated
  public static NordarioViewAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with a null parent and attachToRoot false.
    return ViewDataBinding.<NordarioViewAnimationBinding>inflateInternal(inflater, R.layout.nordario__view_animation, null, false, component);
  }

  public static NordarioViewAnimationBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioViewAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which is looked up by this layout's resource ID, to this type.
    return (NordarioViewAnimationBinding)bind(component, view, R.layout.nordario__view_animation);
  }
}
