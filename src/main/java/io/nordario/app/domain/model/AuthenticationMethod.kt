/*
 * A Serializable value object that wraps a list of authentication method types.
 */
package io.nordario.app.domain.model

import java.io.Serializable

data class AuthenticationMethod(
    val methods: List<AuthenticationMethodType>,
) : Serializable
