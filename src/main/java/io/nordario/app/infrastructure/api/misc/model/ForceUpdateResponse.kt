/*
 * Carries the force-update payload and converts it to the domain ForceUpdateInformation;
 * @JsonClass requests a generated Moshi adapter.
 */
package io.nordario.app.infrastructure.api.misc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.AppVersion
import io.nordario.app.domain.model.ForceUpdateInformation
import java.net.URI

@JsonClass(generateAdapter = true)
data class ForceUpdateResponse(
    @Json(name = "required_version")
    val requiredVersion: String,

    @Json(name = "update_url")
    val updateUrl: String
) {
    /**
     * Any failure building AppVersion.Name or URI.create, such as an update_url containing a
     * space, is rethrown as AppError.InvalidNetworkResponse carrying this response's toString and
     * the cause.
     */
    fun toForceUpdateInformation(): ForceUpdateInformation {
        return try {
            ForceUpdateInformation(
                AppVersion.Name(requiredVersion),
                URI.create(updateUrl)
            )
        } catch (t: Throwable) { throw AppError.InvalidNetworkResponse(AppErrorDetail("failed to convert $this to model", t)) }
    }
}
