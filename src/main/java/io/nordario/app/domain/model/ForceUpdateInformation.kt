package io.nordario.app.domain.model

import java.net.URI

/**
 * 強制アップデートの情報
 */
data class ForceUpdateInformation(
    val requiredVersion: AppVersion.Name,
    val updateUrl: URI,
)
