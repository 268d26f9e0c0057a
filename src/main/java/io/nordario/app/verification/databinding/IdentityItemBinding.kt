/*
 * Binds an identity document row to an IdentityItemViewModel, where a card, a title and an icon
 * show the document's label and type. setViewModel and invalidateAll only set dirty bits and
 * request a rebind. executeBindings later takes those bits under the same lock and pushes the
 * values into the views. A non-null view model always counts as enabled, so the disabled look
 * appears only when the model is null.
 */
package io.nordario.app.verification.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.selectidentity.IdentityItemViewModel

/**
 * The bindings array is filled by mapBindings in slot order: slot 0 is the card, slot 1 the icon
 * and slot 2 the title.
 */
class IdentityItemBinding(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : IdentityItemBaseBinding(component, root, bindings[2] as TextView, bindings[1] as ImageView) {

    // Bit 0: view model changed, bit 1: full rebind requested
    private var mDirtyFlags: Long = -1L

    public val cardView: CardView = bindings[0] as CardView

    public constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null))

    /**
     * Clears the tags of the bound views, then calls invalidateAll, which replaces the initial -1
     * with bit 1 so the first pass binds everything.
     */
    init {
        this.cardView.tag = null
        this.titleView.tag = null
        this.iconView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Variable id 4 is the one setVariable routes here, and it is also the property reported to
     * listeners.
     */
    override fun setViewModel(viewModel: IdentityItemViewModel?) {
        this.mItemViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives mid-bind stays dirty
     * for the next pass; mask 3 covers both a new view model and a full rebind. Example: after
     * setViewModel(null) the flags are 1, so label and type stay null, the card is not clickable,
     * the icon resource is 0 and the title alpha drops to 0.1.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var label: String? = null
        var type: IdDocumentType? = null
        var titleAlpha = 0f
        val itemViewModel = this.mItemViewModel
        var isEnabled = false
        if (dirtyFlags and 3L != 0L) {
            if (itemViewModel != null) {
                label = itemViewModel.idDocument.label
                type = itemViewModel.idDocument.type

                isEnabled = true
            }
            if (dirtyFlags and 3L != 0L) {
                dirtyFlags = if (isEnabled) {
                    dirtyFlags or 8L
                } else {
                    dirtyFlags or 4L
                }
            }
            titleAlpha = if (isEnabled) 1.0f else 0.1f
        }
        if (dirtyFlags and 3L != 0L) {
            this.cardView.isClickable = isEnabled
            TextViewBindingAdapter.setText(this.titleView, label)
            // Disabled documents show the grayed-out icon where one exists
            this.iconView.setImageResource(when (type) {
                IdDocumentType.Passport -> if (isEnabled) DrawableResourceIds.id_type_passport else DrawableResourceIds.id_type_passport_grayout
                IdDocumentType.DriversLicense -> if (isEnabled) DrawableResourceIds.id_type_drivers_license else DrawableResourceIds.id_type_drivers_license_grayout
                IdDocumentType.IndividualNumberCard -> if (isEnabled) DrawableResourceIds.id_type_individual_number_card else DrawableResourceIds.id_type_individual_number_card_grayout
                IdDocumentType.BasicResidentRegistrationCard -> if (isEnabled) DrawableResourceIds.id_type_basic_resident_registration_card else DrawableResourceIds.id_type_basic_resident_registration_card_grayout
                IdDocumentType.ResidenceCard -> if (isEnabled) DrawableResourceIds.id_type_residence_card else DrawableResourceIds.id_type_residence_card_grayout
                IdDocumentType.DrivingHistoryCertificate -> if (isEnabled) DrawableResourceIds.id_type_driving_history_certificate else DrawableResourceIds.id_type_driving_history_certificate_grayout
                IdDocumentType.SpecialPermanentResidentCertificate -> if (isEnabled) DrawableResourceIds.id_type_special_permanent_resident_certificate else DrawableResourceIds.id_type_special_permanent_resident_certificate_grayout
                IdDocumentType.HealthInsuranceCard -> if (isEnabled) DrawableResourceIds.id_type_health_insurance_card else DrawableResourceIds.id_type_health_insurance_card_grayout
                // These three cases have no grayed variant, so the enabled state does not change
                // their image; the last two share the residence certificate icon.
                IdDocumentType.IndividualNumberNotificationCard -> DrawableResourceIds.id_type_individual_number_notification_card
                IdDocumentType.MufgOAuth -> DrawableResourceIds.id_type_residence_certificate
                IdDocumentType.ResidenceCertificate -> DrawableResourceIds.id_type_residence_certificate
                null -> 0
                else -> throw kotlin.NoWhenBranchMatchedException()
            })
            // View.setAlpha exists only from API 11, so older builds leave the title at its
            // default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(titleAlpha)
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Returns true while any dirty bit is set, including the state before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only for variable id 4; any other id is left unset and reported as false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            setViewModel(variable as IdentityItemViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

}
