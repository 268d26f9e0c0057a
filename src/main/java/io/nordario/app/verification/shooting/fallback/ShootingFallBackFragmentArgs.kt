/*
 * Navigation arguments that carry the fallback screen's shooting data to and from a Bundle.
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingFallBackFragmentArgs(
    val shootingData: ShootingData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared ShootingData type, not the runtime object, so every
        // instance takes the same branch; if that type is neither Parcelable nor Serializable,
        // toBundle throws.
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
            result.putParcelable("shootingData", this.shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
            result.putSerializable("shootingData", this.shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(ShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingFallBackFragmentArgs {
            return FallbackShootingDataArgsFactory.fromBundle(
                bundle
            )
        }
    }
}
