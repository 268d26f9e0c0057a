/*
 * Declares the QR-help layout's views, including a close button, and the factories that obtain a
 * binding for it. inflate builds a new view tree from R.layout.nordario__fragment_qr_help, while
 * bind wraps a tree that already exists; both run through ViewDataBinding with the default
 * component when the caller gives none, and DataBinderMapperImpl supplies
 * NordarioFragmentQrHelpBindingImpl as the concrete type.
 */
package io.nordario.app.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.nordario.app.library.common.R;

/**
 * This is the binding for nordario__fragment_qr_help. It holds five views, one of them a plain
 * View separator, and constructor parameters are in alphabetical name order.
 */
public abstract class NordarioFragmentQrHelpBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout dialogBlock;

  @NonNull
  public final View separator;

  /**
   * The last parameter is typed as a plain View, so any view passed in that position compiles; the
   * concrete binding's casts alone decide what lands in separator.
   */
  public NordarioFragmentQrHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, AppCompatButton closeButton,
      TextView descriptionText, ConstraintLayout dialogBlock, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.dialogBlock = dialogBlock;
    this.separator = separator;
  }

  /**
   * Each overload ends in inflateInternal with R.layout.nordario__fragment_qr_help, using the
   * default component when none is given.
   */
  public static NordarioFragmentQrHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, keeping the given parent and attach flag
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NordarioFragmentQrHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioFragmentQrHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<NordarioFragmentQrHelpBinding>inflateInternal(inflater, R.layout.nordario__fragment_qr_help, root, attachToRoot, component);
  }

  @Deprecated
  public static NordarioFragmentQrHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and carries no parent-derived layout
    // parameters.
    return ViewDataBinding.<NordarioFragmentQrHelpBinding>inflateInternal(inflater, R.layout.nordario__fragment_qr_help, null, false, component);
  }

  public static NordarioFragmentQrHelpBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating one, still with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioFragmentQrHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper checks the view's tag against "layout/nordario__fragment_qr_help_0" and throws
    // IllegalArgumentException on any other tag.
    return (NordarioFragmentQrHelpBinding)bind(component, view, R.layout.nordario__fragment_qr_help);
  }
}
