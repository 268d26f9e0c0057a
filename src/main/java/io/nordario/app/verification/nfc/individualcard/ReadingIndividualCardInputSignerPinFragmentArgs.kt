/*
 * Navigation arguments for the signer PIN screen, holding one IndividualCardReadingShootingData
 * stored under the bundle key shootingData. Writing and reading must use that same key.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import java.io.Serializable

data class ReadingIndividualCardInputSignerPinFragmentArgs(
    val shootingData: IndividualCardReadingShootingData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadingIndividualCardInputSignerPinFragmentArgs {
            // The class loader is set so the bundle can unmarshal the app's own shooting data
            // class.
            bundle.setClassLoader(ReadingIndividualCardInputSignerPinFragmentArgs::class.java.classLoader)
            // requireNotNull throws IllegalArgumentException if the entry is missing or is not the
            // expected type.
            val shootingData = requireNotNull(bundle.get("shootingData") as? IndividualCardReadingShootingData)
            return ReadingIndividualCardInputSignerPinFragmentArgs(shootingData)
        }
    }

    fun toBundle() = Bundle().apply {
        // Serialization is chosen at runtime by checking the class. Parcelable is checked first,
        // then Serializable; anything else throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            putParcelable("shootingData", shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            putSerializable("shootingData", shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(IndividualCardReadingShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
