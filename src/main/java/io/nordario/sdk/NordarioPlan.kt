/*
 * A plan id, with an optional source plan id and excluded document types, both null by default.
 */
package io.nordario.sdk

import androidx.annotation.Keep

@Keep
data class NordarioPlan(
    val id: String,
    val documentSourcePlanId: String? = null,
    val excludeIdDocumentTypes: List<NordarioIdDocumentType>? = null,
)
