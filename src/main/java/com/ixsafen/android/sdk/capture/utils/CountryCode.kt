package com.ixsafen.android.sdk.capture.utils

/** A country by its ISO 3166-1 alpha-2 code, e.g. "GB". */
data class CountryCode(val alpha2: String)
