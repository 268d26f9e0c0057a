/*
 * Holds a user authentication access token in an immutable data class compared by value.
 */
package io.nordario.app.domain.model.auth

data class UserAuthentication(val accessToken: String)
