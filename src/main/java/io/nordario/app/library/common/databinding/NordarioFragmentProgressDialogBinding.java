/*
 * Declares the typed view fields of the progress-dialog layout and the static entry points that
 * create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload in ViewDataBinding.bind, each with
 * R.layout.nordario__fragment_progress_dialog, substituting DataBindingUtil's default component
 * where none is passed.
 */
package io.nordario.app.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.R;

/**
 * This is the binding for nordario__fragment_progress_dialog, exposing the progress bar and text
 * views.
 */
public abstract class NordarioFragmentProgressDialogBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  /**
   * Argument order is progress then text; NordarioFragmentProgressDialogBindingImpl passes slots 1
   * and 2 of its bindings array in that order.
   */
  public NordarioFragmentProgressDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progress, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.text = text;
  }

  public static NordarioFragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NordarioFragmentProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioFragmentProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NordarioFragmentProgressDialogBinding>inflateInternal(inflater, R.layout.nordario__fragment_progress_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static NordarioFragmentProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached to any view
    // group.
    return ViewDataBinding.<NordarioFragmentProgressDialogBinding>inflateInternal(inflater, R.layout.nordario__fragment_progress_dialog, null, false, component);
  }

  public static NordarioFragmentProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioFragmentProgressDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already carry the tag "layout/nordario__fragment_progress_dialog_0", since
    // DataBinderMapperImpl rejects any other tag; the cast relies on the mapper returning this
    // layout's binding.
    return (NordarioFragmentProgressDialogBinding)bind(component, view, R.layout.nordario__fragment_progress_dialog);
  }
}
