package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel

/**
 * Session settings from the backend: the CDN base URL, whether analytics are on, and the NFC chip
 * reading's: whether the face image is read, whether the chip must be read (retries never run out)
 * and how many failed reads are retried otherwise.
 */
class SettingsModel(
    var cdn: String = "",
    var isAnalyticsEnabled: Boolean = false,
    var downloadNfcImage: Boolean = true,
    var nfcMandatory: Boolean = false,
    var nfcRetries: Int = 2,
) : StaticModel
