/*
 * Navigation arguments that carry one IndividualCardReadingShootingData under the bundle key
 * shootingData. toBundle and fromBundle must use the same key for a round trip to work.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import java.io.Serializable

data class ReadIndividualCardViaNfcFragmentArgs(
    val shootingData: IndividualCardReadingShootingData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadIndividualCardViaNfcFragmentArgs {
            // Setting this class's loader lets the bundle rebuild the custom shooting data type
            // when it is read.
            bundle.setClassLoader(ReadIndividualCardViaNfcFragmentArgs::class.java.classLoader)
            // Throws IllegalArgumentException when the key is missing or holds a different type.
            val shootingData = requireNotNull(bundle.get("shootingData") as? IndividualCardReadingShootingData)
            return ReadIndividualCardViaNfcFragmentArgs(shootingData)
        }
    }

    fun toBundle() = Bundle().apply {
        // The type is checked at runtime. Parcelable is used if both interfaces apply, and a type
        // with neither throws.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            putParcelable("shootingData", shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            putSerializable("shootingData", shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(IndividualCardReadingShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
