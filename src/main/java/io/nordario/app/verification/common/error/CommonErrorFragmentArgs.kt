/*
 * Carries the error shown by the common error screen as a navigation argument, writing it into a
 * Bundle under the key "errorMessage". Reading a Bundle back is handed to
 * ErrorFragmentArgsFactory.
 */
package io.nordario.app.verification.common.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

internal data class CommonErrorFragmentArgs(
    val errorMessage: ErrorMessage,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // ErrorMessage extends Serializable but not Parcelable, so this test fails and the
        // putSerializable branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(ErrorMessage::class.java)) {
            result.putParcelable("errorMessage", this.errorMessage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorMessage::class.java)) {
            result.putSerializable("errorMessage", this.errorMessage as Serializable)
        } else {
            throw UnsupportedOperationException(
                ErrorMessage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonErrorFragmentArgs {
            return ErrorFragmentArgsFactory.fromBundle(bundle)
        }
    }
}
