/*
 * Holds a submitted service's id, name, logo URL and company name; it is Serializable.
 */
package io.nordario.app.domain.model

import java.io.Serializable

data class SubmittedService(
    val id: String,
    val name: String,
    val logoImageUrl: String,
    val companyName: String,
) : Serializable
