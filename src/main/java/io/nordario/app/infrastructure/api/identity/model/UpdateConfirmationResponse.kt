/*
 * Response body of the update confirmation call, holding one `result` enum that `toModel` maps
 * one-to-one onto the domain `UpdateConfirmation`.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.UpdateConfirmation

/**
 * 更新確認 レスポンスのデータ
 */
@JsonClass(generateAdapter = true)
data class UpdateConfirmationResponse(
    val result: UpdateConfirmationResponseType
) {

    /**
     * The `when` has no else branch, so adding a constant to the enum fails to compile until a
     * mapping is added here.
     */
    fun toModel(): UpdateConfirmation =
        when(result) {
            UpdateConfirmationResponseType.Creatable -> UpdateConfirmation.Creatable
            UpdateConfirmationResponseType.Updatable -> UpdateConfirmation.Updatable
            UpdateConfirmationResponseType.None -> UpdateConfirmation.None
        }

    enum class UpdateConfirmationResponseType {
        @Json(name = "creatable")
        Creatable,
        @Json(name = "updatable")
        Updatable,
        @Json(name = "none")
        None
    }
}
