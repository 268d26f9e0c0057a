/*
 * Holds final references to the dialog's check image, complete button and two texts. Its static
 * inflate and bind methods all pass this layout's resource ID to ViewDataBinding, using the
 * default DataBindingComponent unless a component is given. Callers get the concrete Impl back and
 * reach the views through these fields.
 */
package io.nordario.app.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.R;

/**
 * This is the binding for nordario__fragment_save_complete_dialog. Constructor parameters are in
 * alphabetical name order.
 */
public abstract class NordarioFragmentSaveCompleteDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * The root view has no field of its own; _root goes to ViewDataBinding, and each view argument
   * is stored as given.
   */
  public NordarioFragmentSaveCompleteDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkImage, Button completeButton, TextView descriptionText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.completeButton = completeButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public static NordarioFragmentSaveCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument inflate, which does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NordarioFragmentSaveCompleteDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioFragmentSaveCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource and returns its binding, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<NordarioFragmentSaveCompleteDialogBinding>inflateInternal(inflater, R.layout.nordario__fragment_save_complete_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static NordarioFragmentSaveCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but with a null parent and attachToRoot false.
    return ViewDataBinding.<NordarioFragmentSaveCompleteDialogBinding>inflateInternal(inflater, R.layout.nordario__fragment_save_complete_dialog, null, false, component);
  }

  public static NordarioFragmentSaveCompleteDialogBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioFragmentSaveCompleteDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, which is looked up by this layout's resource ID, to this type.
    return (NordarioFragmentSaveCompleteDialogBinding)bind(component, view, R.layout.nordario__fragment_save_complete_dialog);
  }
}
