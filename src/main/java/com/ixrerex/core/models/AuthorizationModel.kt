package com.ixrerex.core.models

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** The session's bearer token, and the key of the files the SDK stores during the session (made on this device). */
class AuthorizationModel(
    val token: String,
    val sessionKey: SessionKey = SessionKey(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()),
) {
    /** The session's key for files the SDK stores encrypted. */
    class SessionKey(val key: SecretKey)
}
