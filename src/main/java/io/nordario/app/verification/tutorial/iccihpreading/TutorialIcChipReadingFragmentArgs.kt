/*
 * Carries the single required ShootingData navigation argument to and from a Bundle under the key
 * "shootingData". toBundle stores it as Parcelable or Serializable, depending on which interface
 * the class implements. fromBundle reads it back and throws instead of falling back to a default
 * when the key is absent or holds null.
 */
package io.nordario.app.verification.tutorial.iccihpreading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

public data class TutorialIcChipReadingFragmentArgs(
  public val shootingData: ShootingData
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    // The check looks at the declared class, not the runtime object.
    if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
      result.putParcelable("shootingData", this.shootingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
      result.putSerializable("shootingData", this.shootingData as Serializable)
    } else {
      throw UnsupportedOperationException(ShootingData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TutorialIcChipReadingFragmentArgs {
      // The class loader is set before reading so that a Parcelable of an app class can be
      // unmarshalled.
      bundle.setClassLoader(TutorialIcChipReadingFragmentArgs::class.java.classLoader)
      val shootingData: ShootingData?
      if (bundle.containsKey("shootingData")) {
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java) ||
            Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
          shootingData = bundle.get("shootingData") as ShootingData?
        } else {
          throw UnsupportedOperationException(ShootingData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (shootingData == null) {
          throw IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue")
      }
      return TutorialIcChipReadingFragmentArgs(shootingData)
    }
  }
}
