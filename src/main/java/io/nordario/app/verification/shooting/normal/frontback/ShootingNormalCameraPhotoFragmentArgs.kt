/*
 * Navigation arguments for the camera photo screen, holding a single ShootingData under
 * "shootingData". toBundle tests the declared class, not the instance, writing Parcelable if
 * possible, else Serializable, else throwing UnsupportedOperationException. fromBundle defers to
 * FrontBackFirstArgsFactory.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraPhotoFragmentArgs(
    val shootingData: ShootingData
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable wins over Serializable, so a type that is both is written as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
            __result.putParcelable("shootingData", this.shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
            __result.putSerializable("shootingData", this.shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(ShootingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingNormalCameraPhotoFragmentArgs {
            // Unlike the front-back arguments, these are read back by the first-args factory.
            return FrontBackFirstArgsFactory.fromBundle(bundle)
        }
    }
}
