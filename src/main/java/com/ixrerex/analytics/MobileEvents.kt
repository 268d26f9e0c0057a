package com.ixrerex.analytics

/** Analytics events of the mobile SDK. */
object MobileEvents {

    data class Event(val type: String, val name: String, val payload: String?, val timestamp: Long)

    fun userAction(name: String, payload: String? = null): Event =
        Event("userAction", name, payload, System.currentTimeMillis())

    fun misc(name: String, payload: String? = null): Event =
        Event("misc", name, payload, System.currentTimeMillis())
}
