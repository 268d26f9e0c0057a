/*
 * An unknown date of birth, as a kept, field-free sealed verification exception subtype.
 */
package io.nordario.sdk

import androidx.annotation.Keep

@Keep
class DateOfBirthUnknownException: NordarioVerificationException()
