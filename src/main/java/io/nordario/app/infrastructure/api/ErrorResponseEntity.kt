package io.nordario.app.infrastructure.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body of every API host: {"message": s, "detail": {"error_parameters": [{"name", "code"}]} | null}.
 */
@JsonClass(generateAdapter = true)
internal data class ErrorResponseEntity(
    val message: String,
    val detail: ErrorResponseDetailEntity?,
)

@JsonClass(generateAdapter = true)
internal data class ErrorResponseDetailEntity(
    @Json(name = "error_parameters") val errorParameters: List<ErrorResponseParameterEntity>,
)

@JsonClass(generateAdapter = true)
internal data class ErrorResponseParameterEntity(
    val name: String,
    val code: String,
)
