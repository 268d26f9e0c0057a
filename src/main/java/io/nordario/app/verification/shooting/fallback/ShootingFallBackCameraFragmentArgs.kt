/*
 * Holds the ShootingData argument for the fallback camera screen and moves it between an Android
 * Bundle and this class. fromBundle delegates to FallbackCardDataArgsParser, and toBundle writes
 * the value under the key "cardData".
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingFallBackCameraFragmentArgs(
    val cardData: ShootingData,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ShootingFallBackCameraFragmentArgs {
            return FallbackCardDataArgsParser.fromBundle(bundle)
        }
    }

    fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        // The when yields true once the value is written, so put is false only when ShootingData
        // is neither Parcelable nor Serializable.
        val put = Unit.let {
            when {
                Parcelable::class.java.isAssignableFrom(ShootingData::class.java) -> {
                    result.putParcelable(
                        "cardData",
                        this.cardData as Parcelable
                    )
                    true
                }

                // Serializable is used only when the Parcelable check above has failed.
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
        if (!put) throw UnsupportedOperationException(
            ShootingData::class.java.name + " " +
                    "must implement Parcelable or Serializable or must be an Enum."
        )

        return result
    }
}
