/*
 * Declares the binding for a merge layout that shows a message with an optional icon. It holds the
 * layout's two views and the icon and message values, and leaves the setters that mark them for
 * rebinding to the subclass. The inflate and bind entry points fill in the layout resource and
 * pass the work to ViewDataBinding, which builds the concrete binding for that layout.
 */
package io.nordario.app.library.common.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.library.common.R;

/**
 * This is the binding for nordario__view_message_header, a merge layout, with the variables icon
 * (BR 1) and message (BR 2) shown by topMessage.
 */
public abstract class NordarioViewMessageHeaderBinding extends ViewDataBinding {

  /**
   * The merge's single child view, handed to the constructor from the views the subclass collects.
   */
  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView topMessage;

  /**
   * Backing value for getIcon, written by the subclass's setIcon; it may be null.
   */
  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected String mMessage;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the shown subclass
   * passes 0.
   */
  public NordarioViewMessageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout2, TextView topMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2 = layout2;
    this.topMessage = topMessage;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  /**
   * The layout's root is a merge tag, so it inflates only into a parent with attachToRoot true.
   */
  public static NordarioViewMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioViewMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NordarioViewMessageHeaderBinding>inflateInternal(inflater, R.layout.nordario__view_message_header, root, attachToRoot, component);
  }

  public static NordarioViewMessageHeaderBinding bind(@NonNull View view) {
    // The view must come from this layout, since the binding is looked up by the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordarioViewMessageHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup by this layout id returns the binding class made for that
    // layout.
    return (NordarioViewMessageHeaderBinding)bind(component, view, R.layout.nordario__view_message_header);
  }
}
