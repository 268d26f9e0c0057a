package io.nordario.app.verification.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel;

/**
 * Base binding for reading an IC chip over NFC, with four input fields, a status image and a
 * footer.
 */
public abstract class ReadIcChipViaNfcBinding2 extends ViewDataBinding {

    public ReadIcChipViaNfcBinding2(Object _bindingComponent, View _root
        ,ImageView imageView ,TextView titleView ,ConstraintLayout containerLayout ,EditText firstInputField
        ,EditText secondInputField ,EditText thirdInputField ,EditText fourthInputField ,ImageView statusImage
        ,ConstraintLayout footerLayout
    ) {
        // 5 reserves five observable field slots, so subclass registration ids must stay in the
        // range 0 to 4.
        super(_bindingComponent, _root, 5);
        this.imageView = imageView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.firstInputField = firstInputField;
        this.secondInputField = secondInputField;
        this.thirdInputField = thirdInputField;
        this.fourthInputField = fourthInputField;
        this.statusImage = statusImage;
        this.footerLayout = footerLayout;
    }

    public final ImageView imageView;

    public final TextView titleView;

    public final ConstraintLayout containerLayout;

    public final EditText firstInputField;

    public final EditText secondInputField;

    public final EditText thirdInputField;

    public final EditText fourthInputField;

    public final ImageView statusImage;

    public final ConstraintLayout footerLayout;

    public ReadIcChipViaNfcViewModel mViewModel;

    public abstract void setViewModel(ReadIcChipViaNfcViewModel viewModel);
}
