/*
 * Carries the single required ShootingData navigation argument and moves it to and from a Bundle
 * under the key "shootingData". fromBundle throws when that value is missing or has the wrong
 * type, and toBundle picks Parcelable or Serializable storage from ShootingData's declared type,
 * throwing if it is neither.
 */
package io.nordario.app.verification.shooting.normal.mynumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraMyNumberConfirmFragmentArgs(
    val shootingData: ShootingData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingNormalCameraMyNumberConfirmFragmentArgs {
            // The class loader is set before the read so the stored ShootingData can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(ShootingNormalCameraMyNumberConfirmFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val shootingData = bundle.get("shootingData") as? ShootingData
                ?: throw IllegalArgumentException("Required argument \"shootingData\" is missing or null")
            return ShootingNormalCameraMyNumberConfirmFragmentArgs(shootingData)
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The test looks at the class, not the instance, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
            bundle.putParcelable("shootingData", this.shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
            bundle.putSerializable("shootingData", this.shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(ShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return bundle
    }
}
