/*
 * Holds one access token for personal-information authentication; data class equality, hashing and
 * copy use only that token.
 */
package io.nordario.app.domain.model.auth

data class PersonalInformationAuthentication(val accessToken: String)
