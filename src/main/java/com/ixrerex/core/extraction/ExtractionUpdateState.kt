package com.ixrerex.core.extraction

import java.util.concurrent.atomic.AtomicInteger

/** Base of the extraction update states; each state draws its id from the shared counter. */
open class ExtractionUpdateState {
    companion object {
        @JvmField
        val id = AtomicInteger(0)
    }
}
