/*
 * Abstract data-binding base that only exposes a layout's button and RecyclerView as final fields.
 * It declares no binding variable and reserves zero observed-field slots, so it never tracks data
 * changes itself.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final Button button;

    public final RecyclerView recyclerView;

    public ButtonListBinding(Object _bindingComponent, View _root
            , Button button
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
