/*
 * Abstract data binding for a layout whose only exposed view is a DecoratedBarcodeView. It passes
 * the component and root to ViewDataBinding with zero observed fields and keeps the scanner view.
 */
package io.nordario.app.verification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BarcodeScannerBinding extends ViewDataBinding {

    
    public final DecoratedBarcodeView barcodeView;

    public BarcodeScannerBinding(Object _bindingComponent, View _root, DecoratedBarcodeView barcodeView) {
        // super parameters
        super(_bindingComponent, _root, 0);
        
        // fields

        this.barcodeView = barcodeView;
    }
    
}
