package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel

/** Session settings from the backend: the CDN base URL and whether analytics are on. */
class SettingsModel(
    var cdn: String = "",
    var isAnalyticsEnabled: Boolean = false,
) : StaticModel
