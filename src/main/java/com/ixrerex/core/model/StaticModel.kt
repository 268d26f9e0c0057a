package com.ixrerex.core.model

/** Marker of the SDK's models that are kept for the whole session. */
interface StaticModel
