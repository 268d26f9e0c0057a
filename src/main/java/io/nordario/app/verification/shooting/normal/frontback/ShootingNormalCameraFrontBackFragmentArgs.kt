/*
 * Navigation arguments for the front-back camera screen, carrying one ShootingData under the key
 * "shootingData". toBundle chooses how to write it by checking the declared class at runtime:
 * Parcelable first, then Serializable, and it throws if neither applies. Reading is handed to
 * FrontBackSecondArgsFactory.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraFrontBackFragmentArgs(
    val shootingData: ShootingData
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The check is on the declared class, so a class that implements both interfaces is always
        // written as Parcelable.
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
        fun fromBundle(bundle: Bundle): ShootingNormalCameraFrontBackFragmentArgs {
            // Reading the bundle back is delegated, so key and type handling on read live in that
            // factory.
            return FrontBackSecondArgsFactory.fromBundle(bundle)
        }
    }
}
