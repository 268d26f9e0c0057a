/*
 * Packs the TIS shooting data into a navigation argument Bundle and reads it back, so the
 * signing-text confirmation screen can receive it. toBundle stores the data as a Parcelable or a
 * Serializable, depending on the declared data class. fromBundle hands parsing to
 * TisReadingIndividualCardArgsParser.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import java.io.Serializable

data class TisIndividualCardSigningTextConfirmFragmentArgs(
    val shootingData: IndividualCardReadingTisShootingData
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the runtime object, so every instance takes the
        // same branch. Parcelable is chosen if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)) {
            result.putParcelable("shootingData", this.shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)) {
            result.putSerializable("shootingData", this.shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(IndividualCardReadingTisShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TisIndividualCardSigningTextConfirmFragmentArgs {
            return TisReadingIndividualCardArgsParser.fromBundle(bundle)
        }
    }
}
