/*
 * Declares the five typed views of the QR-error layout, from its Lottie animation to the rescan
 * button, and the static factories that inflate or bind it. The concrete
 * NordarioFragmentQrErrorBindingImpl fills these fields once through the constructor, and being
 * final they never point at other views afterwards.
 */
package io.nordario.app.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.nordario.app.library.common.R;

/**
 * This is the binding for nordario__fragment_qr_error. Constructor parameters are in alphabetical
 * name order, not bindings-array order, and the Impl's casts must match that order.
 */
public abstract class NordarioFragmentQrErrorBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout dialogBlock;

    @NonNull
    public final AppCompatButton rescanButton;

    @NonNull
    public final TextView titleText;

    /**
     * Traced through the Impl: animationView gets slot 1, descriptionText slot 3, dialogBlock slot
     * 0 (the layout root), rescanButton slot 4 and titleText slot 2; swapping the two TextView
     * arguments would still compile and bind the title and description to each other's views.
     */
    public NordarioFragmentQrErrorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LottieAnimationView animationView, TextView descriptionText,
        ConstraintLayout dialogBlock, AppCompatButton rescanButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.descriptionText = descriptionText;
        this.dialogBlock = dialogBlock;
        this.rescanButton = rescanButton;
        this.titleText = titleText;
    }

    /**
     * Each overload ends in inflateInternal with R.layout.nordario__fragment_qr_error, using the
     * default component when none is given.
     */
    public static NordarioFragmentQrErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no layout parameters come from a container.
     */
    public static NordarioFragmentQrErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NordarioFragmentQrErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; when root is given it
        // also supplies layout parameters.
        return ViewDataBinding.<NordarioFragmentQrErrorBinding>inflateInternal(inflater, R.layout.nordario__fragment_qr_error, root, attachToRoot, component);
    }

    @Deprecated
    public static NordarioFragmentQrErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<NordarioFragmentQrErrorBinding>inflateInternal(inflater, R.layout.nordario__fragment_qr_error, null, false, component);
    }

    public static NordarioFragmentQrErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NordarioFragmentQrErrorBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Needs a view tagged "layout/nordario__fragment_qr_error_0"; an untagged view throws
        // RuntimeException and any other tag IllegalArgumentException in DataBinderMapperImpl.
        return (NordarioFragmentQrErrorBinding)bind(component, view, R.layout.nordario__fragment_qr_error);
    }
}
