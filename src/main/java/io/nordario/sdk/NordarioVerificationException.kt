/*
 * An unchecked sealed base for the SDK's verification errors, whose subclasses must share this
 * module and package.
 */
package io.nordario.sdk

import androidx.annotation.Keep

@Keep
sealed class NordarioVerificationException: RuntimeException()
