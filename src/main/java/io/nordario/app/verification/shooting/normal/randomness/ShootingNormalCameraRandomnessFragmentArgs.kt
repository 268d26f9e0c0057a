/*
 * Converts the shooting screen's single navigation argument to and from a Bundle under the key
 * "shootingData".
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraRandomnessFragmentArgs(
    val shootingData: ShootingData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
            // Picks the Bundle call at runtime: Parcelable is tried before Serializable, and a
            // type that is neither throws.
            if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
                result.putParcelable("shootingData", this.shootingData as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
                result.putSerializable("shootingData", this.shootingData as
                        Serializable)
            } else {
                throw UnsupportedOperationException(ShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingNormalCameraRandomnessFragmentArgs {
            // Set before reading so the bundle can load the app's classes when it unpacks the
            // stored value.
            bundle.classLoader = ShootingNormalCameraRandomnessFragmentArgs::class.java.classLoader
            // A missing key and a value of another type both end in IllegalArgumentException.
            val shootingData = bundle.get("shootingData") as? ShootingData
                ?: throw IllegalArgumentException("Required argument \"shootingData\" is missing")
            return ShootingNormalCameraRandomnessFragmentArgs(shootingData)
        }
    }
}
