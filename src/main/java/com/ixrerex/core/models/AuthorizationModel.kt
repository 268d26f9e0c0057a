package com.ixrerex.core.models

/** The session's bearer token. */
class AuthorizationModel(val token: String)
