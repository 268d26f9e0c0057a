/*
 * Carries the single ShootingData navigation argument for the fallback camera confirm screen and
 * converts it to and from an Android Bundle. Reading is handed to FallbackCardDataArgsFactory.
 * Writing stores the value under the key "cardData", in whichever form its class supports.
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingFallBackCameraConfirmFragmentArgs(
    val cardData: ShootingData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): io.nordario.app.verification.shooting.fallback.ShootingFallBackCameraConfirmFragmentArgs {
            return FallbackCardDataArgsFactory.fromBundle(bundle)
        }
    }

    fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        val put = (Unit).let {
            when {
                // The check runs on the ShootingData class, not on the instance. Parcelable is
                // tried first, so a type that implements both interfaces is stored as Parcelable.
                Parcelable::class.java.isAssignableFrom(ShootingData::class.java) -> {
                    result.putParcelable(
                        "cardData",
                        this.cardData as Parcelable
                    )
                    true
                }

                Serializable::class.java.isAssignableFrom(ShootingData::class.java) -> {
                    result.putSerializable(
                        "cardData",
                        this.cardData as Serializable
                    )
                    true
                }

                else -> false
            }
        }
        // Reached only when ShootingData implements neither interface, in which case no Bundle is
        // returned.
        if (!put) throw UnsupportedOperationException(
            ShootingData::class.java.name + " " +
                    "must implement Parcelable or Serializable or must be an Enum."
        )
        return result
    }
}
