/*
 * Holds the single navigation argument for the stop verification screen and writes it into a
 * Bundle under the key "stopVerificationData", storing it as Parcelable or Serializable. Reading
 * it back is delegated to StopVerificationArgsParser.
 */
package io.nordario.app.verification.stop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class StopVerificationFragmentArgs(
  val stopVerificationData: StopVerificationData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, so every instance takes the same branch, and a class
    // with neither interface makes the call throw.
    if (Parcelable::class.java.isAssignableFrom(StopVerificationData::class.java)) {
      result.putParcelable("stopVerificationData", this.stopVerificationData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StopVerificationData::class.java)) {
      result.putSerializable("stopVerificationData", this.stopVerificationData as
          Serializable)
    } else {
      throw UnsupportedOperationException(StopVerificationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StopVerificationFragmentArgs {
      return StopVerificationArgsParser.fromBundle(bundle)
    }
  }
}
