/*
 * A canceled verification, as a kept subtype of the sealed verification exception with no fields.
 */
package io.nordario.sdk

import androidx.annotation.Keep

@Keep
class Canceled: NordarioVerificationException()
