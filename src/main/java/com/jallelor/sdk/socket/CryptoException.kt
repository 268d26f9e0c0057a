package com.jallelor.sdk.socket

/** A hash or cipher the stream needs failed. */
class CryptoException(cause: Throwable) : RuntimeException(cause)
