package io.nordario.sdk

import androidx.annotation.Keep

/**
 * Failure exception when fail given public id already used
 */
@Keep
class UsedPublicIdException : NordarioVerificationException()
