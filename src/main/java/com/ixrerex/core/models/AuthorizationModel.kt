package com.ixrerex.core.models

import javax.crypto.SecretKey

/** The session's bearer token. */
class AuthorizationModel(val token: String) {
    /** The session's key for files the SDK stores encrypted. */
    class SessionKey(val key: SecretKey)
}
