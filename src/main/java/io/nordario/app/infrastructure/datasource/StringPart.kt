/*
 * Holds plain text that toRequestBody sends with the text media type.
 */
package io.nordario.app.infrastructure.datasource

data class StringPart(val value: String) : AbstractDataSource()
