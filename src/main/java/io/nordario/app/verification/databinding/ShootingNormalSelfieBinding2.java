/*
 * Binds the selfie shooting screen. It maps 27 views from the layout, passes 18 of them to
 * ShootingNormalSelfieBinding, and keeps one expression: the view model's detection step LiveData,
 * written into titleText. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings reads and clears those bits under the instance lock, registers an observer on
 * the current detection step LiveData and writes its value. A later change to that LiveData
 * arrives through onFieldChange, which sets a bit so the following pass reads the value again.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalSelfieViewModel;

public final class ShootingNormalSelfieBinding2 extends ShootingNormalSelfieBinding {
    /**
     * Maps layout view ids to slots 2 through 26. Slot 0 is the root. Slot 1 is not listed here;
     * it is the tagged view that mapBindings finds through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 means the detection step changed, 2 means the view model was replaced and 4
     * means a full invalidate. The initial -1 is replaced when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(ViewIds.left_guideline, 2);
        sViewsWithIds.put(ViewIds.right_guideline, 3);
        sViewsWithIds.put(ViewIds.textureView, 4);
        sViewsWithIds.put(ViewIds.graphicOverlay, 5);
        sViewsWithIds.put(ViewIds.speechText, 6);
        sViewsWithIds.put(ViewIds.speechLayout, 7);
        sViewsWithIds.put(ViewIds.countDownLabel1, 8);
        sViewsWithIds.put(ViewIds.countDownLabel2, 9);
        sViewsWithIds.put(ViewIds.voicedWords, 10);
        sViewsWithIds.put(ViewIds.messageAreaGoodAnimationContainer, 11);
        sViewsWithIds.put(ViewIds.message_guide_layout, 12);
        sViewsWithIds.put(ViewIds.triangle, 13);
        sViewsWithIds.put(ViewIds.message_area, 14);
        sViewsWithIds.put(ViewIds.guideCLayout1, 15);
        sViewsWithIds.put(ViewIds.guideMessageText, 16);
        sViewsWithIds.put(ViewIds.guideCLayout2, 17);
        sViewsWithIds.put(ViewIds.guideMessageTitle, 18);
        sViewsWithIds.put(ViewIds.cursor1, 19);
        sViewsWithIds.put(ViewIds.guideMessageText1, 20);
        sViewsWithIds.put(ViewIds.cursor2, 21);
        sViewsWithIds.put(ViewIds.guideMessageText2, 22);
        sViewsWithIds.put(ViewIds.recIcon, 23);
        sViewsWithIds.put(ViewIds.recText, 24);
        sViewsWithIds.put(ViewIds.frameLayoutCheckAnimationContainer, 25);
        sViewsWithIds.put(ViewIds.frameLayout, 26);
    }
    
    
    public ShootingNormalSelfieBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 27 slots: the root, the tagged title view and the 25 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27,
                null, ShootingNormalSelfieBinding2.sViewsWithIds));
    }
    
    public ShootingNormalSelfieBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the class of the view at that slot in the layout, or building the
        // binding throws ClassCastException. The argument order must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[21], (io.nordario.app.verification.shooting.camera.view.FrameImageView) bindings[26], (io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer) bindings[25], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[17], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[18], (io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (android.widget.ImageButton) bindings[23], (android.widget.TextView) bindings[24], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[6], (io.nordario.app.camera.view.AutoFitTextureView) bindings[4], (android.widget.TextView) bindings[10]);
        android.widget.TextView countDownLabel1 = (android.widget.TextView) bindings[8];
        android.widget.TextView countDownLabel2 = (android.widget.TextView) bindings[9];
        android.widget.TextView titleTextView = (android.widget.TextView) bindings[1];
        android.widget.ImageView cursor1 = (android.widget.ImageView) bindings[19];
        android.widget.ImageView cursor2 = (android.widget.ImageView) bindings[21];
        io.nordario.app.verification.shooting.camera.view.FrameImageView frameLayout = (io.nordario.app.verification.shooting.camera.view.FrameImageView) bindings[26];
        io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer frameLayoutCheckAnimationContainer = (io.nordario.app.verification.shooting.normal.view.CheckAnimationContainer) bindings[25];
        io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView graphicOverlay = (io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView) bindings[5];
        androidx.constraintlayout.widget.ConstraintLayout guideCLayout1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        androidx.constraintlayout.widget.ConstraintLayout guideCLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        android.widget.TextView guideMessageText = (android.widget.TextView) bindings[16];
        android.widget.TextView guideMessageText1 = (android.widget.TextView) bindings[20];
        android.widget.TextView guideMessageText2 = (android.widget.TextView) bindings[22];
        android.widget.TextView guideMessageTitle = (android.widget.TextView) bindings[18];
        androidx.constraintlayout.widget.Guideline leftGuideline = (androidx.constraintlayout.widget.Guideline) bindings[2];
        androidx.constraintlayout.widget.ConstraintLayout messageArea = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer messageAreaGoodAnimationContainer = (io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer) bindings[11];
        androidx.constraintlayout.widget.ConstraintLayout messageGuideLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        android.widget.ImageButton recIcon = (android.widget.ImageButton) bindings[23];
        android.widget.TextView recText = (android.widget.TextView) bindings[24];
        androidx.constraintlayout.widget.Guideline rightGuideline = (androidx.constraintlayout.widget.Guideline) bindings[3];
        android.widget.LinearLayout speechLayout = (android.widget.LinearLayout) bindings[7];
        android.widget.TextView speechText = (android.widget.TextView) bindings[6];
        io.nordario.app.camera.view.AutoFitTextureView textureView = (io.nordario.app.camera.view.AutoFitTextureView) bindings[4];
        android.widget.TextView voicedWords = (android.widget.TextView) bindings[10];
        android.widget.ImageView triangle = (android.widget.ImageView) bindings[13];
        // Once mapBindings has resolved the slot, the binding tag on the title view has done its
        // job, so it is cleared.
        this.titleText.setTag(null);
        final androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootView.setTag(null);
        // setRootTag links the root view to this binding so the framework can find the binding
        // from the view.
        this.setRootTag(root);
        // This is called last, after every view field is assigned, so the first rebind pass finds
        // them all in place.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setViewModel. Any other id returns false.
        if (4 == variableId) {
            setViewModel((ShootingNormalSelfieViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(final ShootingNormalSelfieViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the detection step from the new view model, even if
            // the same instance is set again.
            mDirtyFlags |= 2;
        }
        // This tells listeners registered on this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means changes that arrive during binding set
            // fresh bits and schedule another pass.
            mDirtyFlags = 0;
        }
        final ShootingNormalSelfieViewModel ViewModel = this.mViewModel;
        String viewModelDetectionStepValue = null;
        // Mask 7 covers all three bits, so any change or invalidate reads the LiveData again. For
        // example, after a step update the flags are 1, and 1 & 7 = 1, so the value is fetched.
        if ((dirtyFlags & 7) != 0) {
            // With no view model the LiveData is null. The registration at slot 0 is then cleared
            // and the title receives null text.
            final LiveData viewModelDetectionStep = ViewModel != null ? ViewModel.getDetectionStep() : null;
            // Slot 0 is the localFieldId checked in onFieldChange. Registering a new LiveData here
            // replaces the previous observer.
            updateLiveDataRegistration(0, viewModelDetectionStep);
            if (viewModelDetectionStep != null) {
                viewModelDetectionStepValue = (String) viewModelDetectionStep.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // repeated passes with the same step leave the view alone.
            TextViewBindingAdapter.setText(this.titleText, viewModelDetectionStepValue);
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable. Any other id returns false and
                // triggers no rebind.
                return onChangeViewModelDetectionStep((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetectionStep(final androidx.lifecycle.LiveData<java.lang.String> ViewModelDetectionStep, final int fieldId) {
        // Only a fieldId of 0 counts as a change. Returning true asks the framework to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
