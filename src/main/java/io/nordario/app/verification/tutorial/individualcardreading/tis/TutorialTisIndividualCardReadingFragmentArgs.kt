/*
 * Holds the one required navigation argument, shootingData, and converts it to and from a Bundle
 * under the key "shootingData". toBundle stores it with putParcelable or putSerializable depending
 * on which interface the data class implements, and fromBundle reads it back with the untyped get.
 * Both directions must use the same key. Either direction throws UnsupportedOperationException if
 * the class implements neither interface.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import java.io.Serializable

data class TutorialTisIndividualCardReadingFragmentArgs(
    val shootingData: IndividualCardReadingTisShootingData,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class rather than the instance, so every call takes
        // the same branch, and Parcelable is tried first.
        if (Parcelable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)) {
            result.putParcelable("shootingData", this.shootingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)) {
            result.putSerializable("shootingData", this.shootingData as Serializable)
        } else {
            throw UnsupportedOperationException(
                IndividualCardReadingTisShootingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialTisIndividualCardReadingFragmentArgs {
            // The class loader is set before any read so that the app's parcelled classes can be
            // resolved.
            bundle.classLoader = TutorialTisIndividualCardReadingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("shootingData")) {
                throw IllegalArgumentException("Required argument \"shootingData\" is missing")
            }
            if (!Parcelable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java) &&
                !Serializable::class.java.isAssignableFrom(IndividualCardReadingTisShootingData::class.java)
            ) {
                throw UnsupportedOperationException(
                    IndividualCardReadingTisShootingData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // get returns Parcelable and Serializable values alike. A stored null casts to null
            // and the elvis throws, while a value of another type fails the cast.
            @Suppress("DEPRECATION")
            val shootingData = bundle.get("shootingData") as IndividualCardReadingTisShootingData?
                ?: throw IllegalArgumentException(
                    "Argument \"shootingData\" is marked as non-null but was passed a null value."
                )
            return TutorialTisIndividualCardReadingFragmentArgs(shootingData)
        }
    }
}
