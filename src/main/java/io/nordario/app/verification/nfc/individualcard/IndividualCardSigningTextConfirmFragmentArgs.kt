/*
 * Moves the signing-text screen's shooting data in and out of a Bundle under the key
 * "shootingData": fromBundle reads and casts it, toBundle writes it as a Parcelable or a
 * Serializable depending on which interface the data class implements.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import java.io.Serializable

/**
 * Navigation arguments of the signing-text confirmation screen: the shooting data passed on from
 * the tutorial.
 */
data class IndividualCardSigningTextConfirmFragmentArgs(
    val shootingData: IndividualCardReadingShootingData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IndividualCardSigningTextConfirmFragmentArgs {
            // The bundle needs this class loader to rebuild the app's class on unparcelling.
            bundle.setClassLoader(IndividualCardSigningTextConfirmFragmentArgs::class.java.classLoader)
            // A missing key or a value of another type throws IllegalArgumentException.
            val shootingData = requireNotNull(bundle.get("shootingData") as? IndividualCardReadingShootingData)
            return IndividualCardSigningTextConfirmFragmentArgs(shootingData)
        }
    }

    fun toBundle() = Bundle().apply {
        // Parcelable is checked first; a type that is neither makes toBundle throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            putParcelable("shootingData", shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingShootingData::class.java)) {
            putSerializable("shootingData", shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(IndividualCardReadingShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
