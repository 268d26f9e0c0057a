package com.ixrerex.analytics

/** Extra key/value data attached to an analytics event. */
class MetaInfo : LinkedHashMap<String, Any?>()
