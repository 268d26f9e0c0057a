/*
 * Abstract data-binding base for a layout with a single exposed text view. It keeps a public view
 * model field and declares an abstract setViewModel for concrete subclasses to implement.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.allcomplete.AllCompleteItemContentViewModel;

public abstract class AllCompleteItemContentBinding extends ViewDataBinding {

    public final TextView contentTextView;

    public AllCompleteItemContentViewModel viewModel;

    public AllCompleteItemContentBinding(Object _bindingComponent, View _root,
            TextView contentTextView) {
        // Zero observed-field slots are reserved, so this class registers no LiveData or
        // observable sources itself.
        super(_bindingComponent, _root, 0);

        this.contentTextView = contentTextView;
    }

    public abstract void setViewModel(AllCompleteItemContentViewModel viewModel);
}
