package com.ixrerex.core.data.country

/** A country by its ISO 3166 alpha-3 code. */
data class Country(val code: String)
