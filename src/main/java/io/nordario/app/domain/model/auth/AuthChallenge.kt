/*
 * Contract for a challenge: implementers expose a challenge string and an id, both as read-only
 * properties.
 */
package io.nordario.app.domain.model.auth

interface AuthChallenge {
    val challenge: String
    val id: String
}
