/*
 * Carries the single required ShootingData navigation argument to and from a Bundle under the key
 * "shootingData". toBundle stores it as a Parcelable or Serializable depending on which interface
 * ShootingData implements, and throws if it implements neither. fromBundle reads the value back
 * under the same key and rejects a missing argument, since there is no default to fall back on.
 */
package io.nordario.app.verification.shooting.normal.help

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class ShootingNormalHelpDialogFragmentArgs(
    val shootingData: ShootingData
) : NavArgs {
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is always stored
        // with putParcelable.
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
        fun fromBundle(bundle: Bundle): ShootingNormalHelpDialogFragmentArgs {
            // The class loader is set so the stored ShootingData class can be resolved when the
            // bundle is unparcelled.
            bundle.setClassLoader(ShootingNormalHelpDialogFragmentArgs::class.java.classLoader)
            val __shootingData : ShootingData
            if (bundle.containsKey("shootingData")) {
                // The same type check as in toBundle decides whether the stored value can be read
                // back at all.
                if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
                    __shootingData = bundle.get("shootingData") as ShootingData
                } else {
                    throw UnsupportedOperationException(ShootingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (null == __shootingData) {
                    throw IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is an error rather than a null result, because the argument has no
                // default value.
                throw IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue")
            }
            return ShootingNormalHelpDialogFragmentArgs(__shootingData)
        }
    }
}
