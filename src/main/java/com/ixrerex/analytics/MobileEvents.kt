package com.ixrerex.analytics

import org.json.JSONObject

/** Analytics events of the mobile SDK. */
object MobileEvents {

    data class Event(val type: String, val name: String, val payload: String?, val timestamp: Long)

    fun userAction(name: String, payload: String? = null): Event =
        Event("userAction", name, payload, System.currentTimeMillis())

    fun misc(name: String, payload: String? = null): Event =
        Event("misc", name, payload, System.currentTimeMillis())

    /** An event whose payload is its meta info as a JSON object. */
    fun misc(name: String, metaInfo: MetaInfo): Event = misc(name, JSONObject(metaInfo as Map<*, *>).toString())
}
