/*
 * Abstract holder for three CheckBox and TextView pairs, a submit Button and a preview ImageView.
 * A subclass receives the ShootingNormalPhotoViewModel through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel;

public abstract class ShootingNormalPhotoBinding extends ViewDataBinding {
  public final CheckBox checkBoxFirst;

  public final TextView textFirst;

  public final Button submitButton;

  public final ImageView imagePreview;

  public final CheckBox checkBoxSecond;

  public final TextView textSecond;

  public final CheckBox checkBoxThird;

  public final TextView textThird;

  public ShootingNormalPhotoViewModel mViewModel;

  public ShootingNormalPhotoBinding(Object _bindingComponent, View _root,
      CheckBox checkBoxFirst, TextView textFirst, Button submitButton, ImageView imagePreview,
      CheckBox checkBoxSecond, TextView textSecond, CheckBox checkBoxThird, TextView textThird) {
    // Zero local field slots are reserved, so no observable on the model can be registered.
    // Changes inside the model reach these views only through a new setViewModel or an explicit
    // rebind.
    super(_bindingComponent, _root, 0);
    this.checkBoxFirst = checkBoxFirst;
    this.textFirst = textFirst;
    // The constructor order does not follow the pairs: submitButton and imagePreview sit between
    // the first and second pair. Callers must follow the parameter order, because swapping
    // same-typed arguments still compiles.
    this.submitButton = submitButton;
    this.imagePreview = imagePreview;
    this.checkBoxSecond = checkBoxSecond;
    this.textSecond = textSecond;
    this.checkBoxThird = checkBoxThird;
    this.textThird = textThird;
  }

  public abstract void setViewModel(ShootingNormalPhotoViewModel viewModel);
}
