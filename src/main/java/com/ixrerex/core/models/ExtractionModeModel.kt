/*
 * Persisted static setting for whether document finding is on, enabled by default.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel

@PersistWith("ExtractionModeModel")
class ExtractionModeModel: StaticModel {
    var docFinderEnabled: Boolean = true
}
