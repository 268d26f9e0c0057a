package com.ixrerex.core.models

import com.ixrerex.core.data.country.Country
import com.ixrerex.core.model.StaticModel

/** The user's choice of document country. */
open class SelectionModel(val country: Country) : StaticModel
