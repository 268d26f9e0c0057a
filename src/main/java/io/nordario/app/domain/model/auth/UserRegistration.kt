/*
 * Pairs a user registration id with an access token; both are immutable and both take part in
 * equality.
 */
package io.nordario.app.domain.model.auth

data class UserRegistration(val id: String, val accessToken: String)
