package com.jallelor.sdk.crypto

/** The public half of the device key, in its encoded (X.509) form. */
class PublicKey(val encoded: ByteArray)
