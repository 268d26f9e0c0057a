package com.ixrerex.core.extraction

/** Finds data in camera frames for a scan part. */
interface ExtractionClient {
    /** Stops the client's work. */
    fun release()
}
