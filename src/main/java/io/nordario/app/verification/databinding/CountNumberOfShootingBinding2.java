/*
 * Abstract holder for two ImageButtons, a title TextView, a Button, a second TextView, a
 * RecyclerView and the root ConstraintLayout. It also carries the CountNumberOfShootingViewModel
 * that a subclass receives through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingViewModel;

public abstract class CountNumberOfShootingBinding2 extends ViewDataBinding {
  public final ImageButton countDownButton;

  public final ImageButton countUpButton;

  public final TextView textTitle;

  public final Button nextButton;

  public final TextView textEmpty;

  public final RecyclerView listView;

  public final ConstraintLayout layoutRoot;

  /**
   * Starts null. Nothing in this class assigns it, so it stays null until a subclass's
   * setViewModel sets it.
   */
  public CountNumberOfShootingViewModel mViewModel;

  public CountNumberOfShootingBinding2(Object _bindingComponent, View _root,
      ImageButton countDownButton, ImageButton countUpButton, TextView textTitle, Button nextButton,
      TextView textEmpty, RecyclerView listView, ConstraintLayout layoutRoot) {
    // Reserves four local field slots, so a subclass can keep up to four of the model's
    // observables or LiveData values registered at once.
    super(_bindingComponent, _root, 4);
    this.countDownButton = countDownButton;
    this.countUpButton = countUpButton;
    this.textTitle = textTitle;
    this.nextButton = nextButton;
    this.textEmpty = textEmpty;
    this.listView = listView;
    this.layoutRoot = layoutRoot;
  }

  public abstract void setViewModel(CountNumberOfShootingViewModel viewModel);
}
