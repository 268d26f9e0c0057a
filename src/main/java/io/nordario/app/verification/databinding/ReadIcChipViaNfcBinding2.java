/*
 * Declares typed access to a layout with a header image and title, a container, four separate PIN
 * entry fields, a status image and a footer layout. The constructor stores each inflated view in a
 * final field. An implementing subclass attaches a ReadIcChipViaNfcViewModel through setViewModel.
 */
package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel;

public abstract class ReadIcChipViaNfcBinding2 extends ViewDataBinding {

    public ReadIcChipViaNfcBinding2(Object _bindingComponent, View _root
        ,ImageView imageView ,TextView titleView ,ConstraintLayout containerLayout ,EditText pin1TextEdit
        ,EditText pin2TextEdit ,EditText pin3TextEdit ,EditText pin4TextEdit ,ImageView statusImage
        ,ConstraintLayout footerLayout
    ) {
        // The 5 sizes the base class table of observed-value slots, so a subclass can register
        // observable sources at local field ids 0 through 4.
        super(_bindingComponent, _root, 5);
        this.imageView = imageView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.pin1TextEdit = pin1TextEdit;
        this.pin2TextEdit = pin2TextEdit;
        this.pin3TextEdit = pin3TextEdit;
        this.pin4TextEdit = pin4TextEdit;
        this.statusImage = statusImage;
        this.footerLayout = footerLayout;
    }

    public final ImageView imageView;

    public final TextView titleView;

    public final ConstraintLayout containerLayout;

    public final EditText pin1TextEdit;

    public final EditText pin2TextEdit;

    public final EditText pin3TextEdit;

    public final EditText pin4TextEdit;

    public final ImageView statusImage;

    public final ConstraintLayout footerLayout;

    public ReadIcChipViaNfcViewModel mViewModel;

    public abstract void setViewModel(ReadIcChipViaNfcViewModel viewModel);
}
