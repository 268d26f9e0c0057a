package com.jallelor.sdk.errors

/** A frame could not be sealed for sending. */
class SealException(cause: Throwable) : Exception(cause)
