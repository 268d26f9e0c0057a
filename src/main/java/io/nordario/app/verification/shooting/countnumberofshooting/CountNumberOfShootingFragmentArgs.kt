/*
 * Carries the single required navigation argument, cardData, and converts it to and from a Bundle
 * under the key "cardData". fromBundle throws when the key is missing or its value is null.
 * toBundle stores the value as Parcelable or Serializable, chosen from the declared ShootingData
 * type.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class CountNumberOfShootingFragmentArgs(
    val cardData: ShootingData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountNumberOfShootingFragmentArgs {
            // Setting this class's loader lets the bundle unmarshal the ShootingData class when it
            // reads the stored value.
            bundle.setClassLoader(CountNumberOfShootingFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("cardData")) {
                throw IllegalArgumentException("Required argument \"cardData\" is missing")
            }
            @Suppress("DEPRECATION")
            val cardData = bundle.get("cardData") as ShootingData?
                ?: throw IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.")
            return CountNumberOfShootingFragmentArgs(cardData)
        }
    }

    fun toBundle() = Bundle().apply {
        when {
            // The check uses the declared class, not the runtime object, so Parcelable wins when
            // ShootingData is both.
            Parcelable::class.java.isAssignableFrom(ShootingData::class.java) -> {
                putParcelable("cardData", cardData as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(ShootingData::class.java) -> {
                putSerializable("cardData", cardData as Serializable)
            }
            else -> throw UnsupportedOperationException(ShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

    }
}
