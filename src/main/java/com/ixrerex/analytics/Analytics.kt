package com.ixrerex.analytics

/** The session's analytics events, in the order they happened. */
object Analytics {
    private val events = mutableListOf<MobileEvents.Event>()

    @Synchronized
    fun add(event: MobileEvents.Event) {
        events.add(event)
    }

    @Synchronized
    fun events(): List<MobileEvents.Event> = events.toList()
}
