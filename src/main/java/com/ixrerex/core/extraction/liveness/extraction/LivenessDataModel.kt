package com.ixrerex.core.extraction.liveness.extraction

import com.ixrerex.core.model.StaticModel

/** Liveness result attached to a face scan part. */
class LivenessDataModel : StaticModel
