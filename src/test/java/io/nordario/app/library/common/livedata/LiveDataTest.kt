/*
 * Checks two LiveData helpers under Robolectric. An Event answers its content to the first
 * getContentIfNotHandled call only, while content stays readable afterwards. zipLiveData emits a
 * pair only once both sources hold a value, and then emits again on each later change of either
 * source.
 */
package io.nordario.app.library.common.livedata

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataTest {

    @Test
    fun eventContentIsHandedOutOnce() {
        val event = Event("open")

        assertEquals("open", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertEquals("open", event.content)
    }

    @Test
    fun zipWaitsForBothValuesThenFollowsEither() {
        val pin1 = MutableLiveData<Int>()
        val pin2 = MutableLiveData<Int>()
        val seen = mutableListOf<Pair<Int, Int>>()
        zipLiveData(pin1, pin2).observeForever { seen += it }

        pin1.value = 3
        pin2.value = 5
        // Setting pin1 alone emitted nothing. Once pin2 is set, changing pin1 pairs the new 2 with
        // pin2's held 5, so seen becomes [(3,5),(2,5)].
        pin1.value = 2
        assertEquals(listOf(3 to 5, 2 to 5), seen)
    }
}
