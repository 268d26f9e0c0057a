/*
 * Holds JSON text that toRequestBody sends with the json media type.
 */
package io.nordario.app.infrastructure.datasource

data class JsonPart(val value: String) : AbstractDataSource()
