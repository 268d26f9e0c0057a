package io.nordario.app.library.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the latest values of a and b; nothing is emitted until both hold a value.
 */
fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        val update = {
            val first = a.value
            val second = b.value
            if (first != null && second != null) {
                value = first to second
            }
        }
        addSource(a) { update() }
        addSource(b) { update() }
    }
