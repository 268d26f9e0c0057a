/*
 * Carries the card shooting data into the selfie fragment through a Bundle under the key cardData.
 * toBundle chooses Parcelable or Serializable storage from ShootingData's class, and fromBundle
 * reads the same key back.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraSelfieFragmentArgs(
    /** カードの撮影データ */
    val cardData: ShootingData,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        // The check is on the declared class rather than the value, so every call takes the same
        // branch, and a class that is neither throws.
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
            putParcelable("cardData", this@ShootingNormalCameraSelfieFragmentArgs.cardData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
            putSerializable("cardData", this@ShootingNormalCameraSelfieFragmentArgs.cardData as Serializable)
        } else {
            throw UnsupportedOperationException(ShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingNormalCameraSelfieFragmentArgs {
            // The class loader is set first so that a stored Parcelable can be rebuilt as this
            // app's class.
            bundle.setClassLoader(ShootingNormalCameraSelfieFragmentArgs::class.java.classLoader)
            // A missing key and a value of another type both end in IllegalArgumentException.
            val cardData = bundle.get("cardData") as? ShootingData
                ?: throw IllegalArgumentException("Required argument \"cardData\" is missing")
            return ShootingNormalCameraSelfieFragmentArgs(cardData)
        }
    }
}
