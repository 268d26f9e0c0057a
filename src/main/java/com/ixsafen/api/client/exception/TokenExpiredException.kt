package com.ixsafen.api.client.exception

/** The SDK token expired; the server refused the request. */
class TokenExpiredException(message: String = "SDK token expired") : Exception(message)
