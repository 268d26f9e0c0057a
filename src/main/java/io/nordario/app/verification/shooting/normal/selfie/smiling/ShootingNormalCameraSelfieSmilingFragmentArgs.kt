/*
 * Navigation arguments for the smiling-selfie fragment, with one required ShootingData under the
 * key "cardData". toBundle chooses Parcelable or Serializable storage by checking the ShootingData
 * class at runtime. fromBundle reads the value back and throws if it is missing or of another
 * type.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalCameraSelfieSmilingFragmentArgs(
    val cardData: ShootingData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
            result.putParcelable("cardData", this.cardData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
            result.putSerializable("cardData", this.cardData as Serializable)
        } else {
            // When ShootingData implements neither interface, this branch throws on every call.
            throw UnsupportedOperationException(
                ShootingData::class.java.name + " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShootingNormalCameraSelfieSmilingFragmentArgs {
            // The class loader is set before reading so that a parcelled ShootingData can be
            // rebuilt with the app's classes.
            bundle.setClassLoader(ShootingNormalCameraSelfieSmilingFragmentArgs::class.java.classLoader)
            // Because of as?, a value of the wrong type is handled like a missing one: both throw
            // IllegalArgumentException.
            val cardData = bundle.get("cardData") as? ShootingData
                ?: throw IllegalArgumentException("Required argument \"cardData\" is missing")
            return ShootingNormalCameraSelfieSmilingFragmentArgs(cardData)
        }
    }
}
