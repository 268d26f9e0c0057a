/*
 * Carries the shooting data argument for the tutorial card-reading screen in a navigation Bundle.
 * Reading is handed to IndividualCardReadingArgsParser. toBundle writes the value under the
 * "shootingData" key and picks Parcelable or Serializable storage from the data class's runtime
 * type.
 */
package io.nordario.app.verification.tutorial.individualcardreading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import java.io.Serializable

data class TutorialIndividualCardReadingFragmentArgs(
        val shootingData: IndividualCardReadingShootingData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialIndividualCardReadingFragmentArgs {
            return IndividualCardReadingArgsParser.fromBundle(bundle)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as a Parcelable. A
        // type implementing neither makes toBundle throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            bundle.putParcelable("shootingData", shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            bundle.putSerializable("shootingData", shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(
                IndividualCardReadingShootingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

}
