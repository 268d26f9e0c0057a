/*
 * Navigation arguments for the tutorial screen, holding one required ShootingData under the key
 * "shootingData", which toBundle and fromBundle must share. toBundle stores the value as
 * Parcelable or Serializable, depending on which interface the ShootingData class implements, and
 * fromBundle reads it back from the same key.
 */
package io.nordario.app.verification.tutorial

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

data class TutorialFragmentArgs(val shootingData: ShootingData) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, so the same branch is taken for every instance;
        // if neither interface applies, toBundle throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
            result.putParcelable("shootingData", shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
            result.putSerializable("shootingData", shootingData as Serializable)
        } else {
            throw UnsupportedOperationException("${ShootingData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialFragmentArgs {
            // Setting the loader lets the bundle rebuild the app's ShootingData classes; a missing
            // or null value throws IllegalArgumentException.
            bundle.setClassLoader(TutorialFragmentArgs::class.java.classLoader)
            val shootingData = bundle.get("shootingData") as ShootingData?
                ?: throw IllegalArgumentException("Required argument \"shootingData\" is missing or null")
            return TutorialFragmentArgs(shootingData)
        }
    }
}
