package io.nordario.sdk

import androidx.annotation.Keep

/**
 * Failure exception when fail other system error
 */
@Keep
class UnexpectedException : NordarioVerificationException()
