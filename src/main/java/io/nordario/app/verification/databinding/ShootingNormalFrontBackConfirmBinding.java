/*
 * Base binding for a front/back confirmation layout: it holds a list view, a submit button and a
 * video view, plus a view-model slot that subclasses fill through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalFrontBackConfirmViewModel;

public abstract class ShootingNormalFrontBackConfirmBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Button submitButton;

    public final VideoView videoView;

    public ShootingNormalFrontBackConfirmViewModel mViewModel;

    public ShootingNormalFrontBackConfirmBinding(Object _bindingComponent, View _root, RecyclerView recyclerView
        , Button confirmButton, VideoView videoView) 
    {
        // The 1 reserves one local field slot for observing a value.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        // The confirmButton argument is stored under the name submitButton.
        this.submitButton = confirmButton;
        this.videoView = videoView;
    }

    /**
     * Implementations are expected to store the model in mViewModel.
     */
    public abstract void setViewModel(ShootingNormalFrontBackConfirmViewModel ViewModel);
}
