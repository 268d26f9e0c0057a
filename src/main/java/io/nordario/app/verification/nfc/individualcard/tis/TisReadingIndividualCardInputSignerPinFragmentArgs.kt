/*
 * Navigation arguments carrying one shooting-data object. toBundle stores it under the
 * "shootingData" key as a Parcelable or a Serializable, depending on which interface its class
 * implements. fromBundle hands all parsing to TisIndividualCardArgsParser.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import java.io.Serializable

data class TisReadingIndividualCardInputSignerPinFragmentArgs(
    public val shootingData: IndividualCardReadingTisShootingData
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check uses the declared class, not the instance, so every call takes the same
        // branch. If the class implemented both interfaces, Parcelable would win.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)) {
            result.putParcelable("shootingData", this.shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)) {
            result.putSerializable("shootingData", this.shootingData as Serializable)
        } else {
            // Reached only when the class implements neither interface, so no bundle is returned.
            throw UnsupportedOperationException(IndividualCardReadingTisShootingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        /**
         * Lets Java callers use fromBundle as a static method.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle):
                TisReadingIndividualCardInputSignerPinFragmentArgs =
            TisIndividualCardArgsParser.fromBundle(bundle)
    }
}
