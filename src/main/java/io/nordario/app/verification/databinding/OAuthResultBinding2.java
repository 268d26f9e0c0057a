/*
 * Binds an OAuthResultViewModel to a result screen, where four LiveData values (title,
 * description, button text and image resource id) go to two TextViews, a Button and an ImageView.
 * Setters and LiveData callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads just the
 * values whose bits are set, re-registers their observers and writes them to the views. The
 * view-model bit and the invalidate-all bit each force all four values to be re-read.
 */
package io.nordario.app.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import io.nordario.app.library.common.binding.ImageViewBindingKt;
import io.nordario.app.verification.ViewIds;
import io.nordario.app.verification.oauth.OAuthResultViewModel;

public final class OAuthResultBinding2 extends OAuthResultBinding {

    /**
     * Gives the bottom button layout slot 5 of the bindings array. Slots 0 to 4 are the views the
     * constructor reads and passes on.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.bottomButtonLayout, 5);
    }
    

    // variables
    public long dirtyFlags = -1L;
    
    /**
     * Description view taken from bindings slot 3. It is written whenever the description bit or
     * the view-model or invalidate-all bits are dirty.
     */
    public final TextView descriptionText;
    

    public OAuthResultBinding2(
            DataBindingComponent bindingComponent, 
            View root
    ) {
        // Collects the root's views into an array of 6 slots, covering indices 0 to 5 as used by
        // the other constructor and indexByViewId.
        this(
                bindingComponent
                , root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, indexByViewId)
        );
    }
    
    
    public OAuthResultBinding2(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings
    ) {
        // The superclass receives the button, the image and the result text. Slot 5, the bottom
        // button layout, is neither cast nor stored here.
        super(
                bindingComponent
                , root
                , (Button) bindings[4] /* button */
                , (ImageView) bindings[1] /* image */
                , (TextView) bindings[2] /* resultText */
        );
        
        // Tags are cleared once each view has been captured from the bindings array.
        this.button.setTag(null);
        this.image.setTag(null);
        
        final ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
        layout0.setTag(null);
        
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        
        this.resultText.setTag(null);
        
        
        // Marks the root view with this binding before the first bind runs.
        setRootTag(root);
        // Sets the invalidate-all bit so that the first executeBindings pass writes every view.
        invalidateAll();
    }
    
    
    /**
     * Stores the new model and marks bit 0x10, which every field mask contains, so all four
     * LiveData fields are re-read from it. It then notifies property id 4, the same id that
     * setVariable accepts.
     */
    @Override
    public final void setViewModel(OAuthResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    
    
    /**
     * Assigns rather than ORs. 32 is bit 0x20, and every mask in executeBindings includes it, so a
     * full rebind covers any per-field bits that were pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }
    
    
    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the 0x20 left by the constructor, means executeBindings still has
        // work to do.
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final boolean onFieldChange(
            int localFieldId, 
            Object object, 
            int fieldId
    ) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the title, 1 the description, 2 the button text and 3 the image source. Each case marks
        // its bit only for fieldId 0 and returns whether it did so. A true result asks the
        // framework for a rebind.
        switch(localFieldId) {
        case 0 :
            return onTitleChanged(fieldId);
        case 1 :
            return onDescriptionChanged(fieldId);
        case 2 :
            return onButtonTextChanged(fieldId);
        case 3 :
            // viewModel.imageSrc
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4, the view model, is accepted. Any other id returns false and leaves
        // the binding unchanged, and a value of another type would fail the cast.
        if(4 == variableId) {
            setViewModel((OAuthResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    
    
    /**
     * Marks bit 0x1 for a title change. The 0x31 mask in executeBindings then re-reads only the
     * title and rewrites only resultText.
     */
    public final boolean onTitleChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Marks bit 0x2, which selects the 0x32 mask, so only the description text is re-read and
     * written.
     */
    public final boolean onDescriptionChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Marks bit 0x4, which selects the 0x34 mask, so only the button label is re-read and written.
     */
    public final boolean onButtonTextChanged(
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    
    @Override
    public final void executeBindings() {
        // The snapshot and reset happen under the lock. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        OAuthResultViewModel viewModel = this.mViewModel;
        java.lang.String viewModelTitleGetValue;
        java.lang.String viewModelDescriptionGetValue;
        java.lang.String viewModelButtonTextGetValue;
        int viewModelImageSrcGetValueUnbox;

        // Mask 0x3f covers all six bits. When none is set, every value keeps its null or zero
        // default and no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {
                // Each field mask joins its own bit with 0x10 (view model) and 0x20 (invalidate
                // all). Example: a title-only change gives flags 0x1. Since 0x1 & 0x31 is non-zero
                // while 0x1 & 0x32, 0x34 and 0x38 are all zero, only the title is read.
                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData<java.lang.String> viewModelTitle;
                        // A null view model yields null LiveData, which then becomes null text for
                        // the view.
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        } else {
                            viewModelTitle = null;
                        }
                        // Registering under slot 0 routes later title changes to onFieldChange
                        // case 0. It repeats on every re-read, so the LiveData of a replaced view
                        // model is the one being followed.
                        updateLiveDataRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        } else {
                            viewModelTitleGetValue = null;
                        }
                } else {
                        viewModelTitleGetValue = null;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData<java.lang.String> viewModelDescription;
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.description;
                        } else {
                            viewModelDescription = null;
                        }
                        updateLiveDataRegistration(1, viewModelDescription);

                        if (viewModelDescription != null) {
                            // read viewModel.description.getValue()
                            viewModelDescriptionGetValue = viewModelDescription.getValue();
                        } else {
                            viewModelDescriptionGetValue = null;
                        }
                } else {
                        viewModelDescriptionGetValue = null;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        LiveData<java.lang.String> viewModelButtonText;
                        if (viewModel != null) {
                            // read viewModel.buttonText
                            viewModelButtonText = viewModel.buttonText;
                        } else {
                            viewModelButtonText = null;
                        }
                        updateLiveDataRegistration(2, viewModelButtonText);

                        if (viewModelButtonText != null) {
                            // read viewModel.buttonText.getValue()
                            viewModelButtonTextGetValue = viewModelButtonText.getValue();
                        } else {
                            viewModelButtonTextGetValue = null;
                        }
                } else {
                        viewModelButtonTextGetValue = null;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        LiveData<java.lang.Integer> viewModelImageSrc;
                        if (viewModel != null) {
                            // read viewModel.imageSrc
                            viewModelImageSrc = viewModel.imageSrc;
                        } else {
                            viewModelImageSrc = null;
                        }
                        updateLiveDataRegistration(3, viewModelImageSrc);

                        // read ViewDataBinding.safeUnbox(viewModel.imageSrc.getValue())
                        viewModelImageSrcGetValueUnbox = ViewDataBinding.safeUnbox(viewModelImageSrc != null ? viewModelImageSrc.getValue() : null);
                } else {
                        viewModelImageSrcGetValueUnbox = 0;
                }
        } else {
                viewModelTitleGetValue = null;
                viewModelDescriptionGetValue = null;
                viewModelButtonTextGetValue = null;
                viewModelImageSrcGetValueUnbox = 0;
        }
        // Each view is written only under the same mask that decided its value was read. A default
        // left by an else branch therefore never reaches a view.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ImageViewBindingKt.setImageResourceId(this.image, viewModelImageSrcGetValueUnbox);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.resultText, viewModelTitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.buttonText
        flag 3 (0x8L): viewModel.imageSrc
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
