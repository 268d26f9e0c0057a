/*
 * Carries the ShootingData argument for the front/back confirm screen and writes it into a Bundle.
 * It picks Parcelable or Serializable storage by checking the class at runtime, and reading a
 * Bundle back is delegated to FrontBackFourthArgsFactory.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraFrontBackConfirmFragmentArgs(
    val shootingData: ShootingData,
) : NavArgs {

    fun packToBundle(): Bundle {
        return Bundle().apply {
            // Parcelable is checked first, so a type that implements both interfaces is stored
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
                putParcelable("shootingData", shootingData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
                putSerializable("shootingData", shootingData as Serializable)
            } else {
                // This is thrown only when packToBundle is called, not when the args object is
                // built.
                throw UnsupportedOperationException(ShootingData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingNormalCameraFrontBackConfirmFragmentArgs {
            return FrontBackFourthArgsFactory.fromBundle(bundle)
        }
    }
}
