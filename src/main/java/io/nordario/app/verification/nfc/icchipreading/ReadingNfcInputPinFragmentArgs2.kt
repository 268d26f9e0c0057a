/*
 * Holds the one required navigation argument of the PIN input screen and converts it to and from a
 * Bundle under the key pinCodeState. Both directions check at runtime whether PinCodeState is
 * Parcelable or Serializable, try Parcelable first, and throw UnsupportedOperationException when
 * it is neither.
 */
package io.nordario.app.verification.nfc.icchipreading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ReadingNfcInputPinFragmentArgs(
    val pinCodeState: PinCodeState,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod", "ReturnCount")
    fun toBundle(): Bundle {
        val result = Bundle()
        when {
            // Parcelable is tested first, so a type that implements both is stored as a
            // Parcelable, which fromBundle also reads back first.
            Parcelable::class.java.isAssignableFrom(PinCodeState::class.java) -> {
                result.putParcelable("pinCodeState", this.pinCodeState as Parcelable)
            }

            Serializable::class.java.isAssignableFrom(PinCodeState::class.java) -> {
                result.putSerializable("pinCodeState", this.pinCodeState as Serializable)
            }

            else -> throw UnsupportedOperationException(
                PinCodeState::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {

        @Suppress("UNCHECKED_CAST", "CyclomaticComplexMethod", "ReturnCount")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadingNfcInputPinFragmentArgs {
            // The class loader is set before any value is read, so a Parcelable value can be
            // rebuilt with this class's loader.
            bundle.classLoader = ReadingNfcInputPinFragmentArgs::class.java.classLoader
            return when {
                // A bundle without the key fails here, because this argument has no default value.
                bundle.containsKey("pinCodeState").not() -> throw IllegalArgumentException("Required argument \"pinCodeState\" is missing and does not have an android:defaultValue")
                Parcelable::class.java.isAssignableFrom(PinCodeState::class.java)
                    .or(Serializable::class.java.isAssignableFrom(PinCodeState::class.java))
                    .not() -> throw UnsupportedOperationException(
                    PinCodeState::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )

                else -> {
                    ReadingNfcInputPinFragmentArgs(
                        pinCodeState = when {
                            Parcelable::class.java.isAssignableFrom(PinCodeState::class.java) -> {
                                // A key that is present but holds null fails with the non-null
                                // message instead of building the args.
                                bundle.getParcelable<Parcelable>("pinCodeState") as PinCodeState? ?: throw IllegalArgumentException("Argument \"pinCodeState\" is marked as non-null but was passed a null value.")
                            }

                            Serializable::class.java.isAssignableFrom(PinCodeState::class.java) -> {
                                // Serializable values are read and cast directly to PinCodeState.
                                bundle.getSerializable("pinCodeState") as PinCodeState
                            }

                            else -> throw UnsupportedOperationException(
                                PinCodeState::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                    )
                }
            }
        }
    }
}
