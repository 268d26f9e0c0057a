/*
 * Sums the time a liveness session spends in each analytics state. Extraction updates and
 * markNoFace switch the state, and each switch first credits the elapsed time to the outgoing
 * state. buildMetaInfo closes the running interval, reports per-state seconds and the distance,
 * then resets.
 */
package ixrerex.liveness

import com.ixrerex.analytics.MetaInfo
import com.ixrerex.core.extraction.ExtractionUpdateInterface

internal class LivenessAnalyticsTracker {

    private var currentState: AnalyticsState? = null
    private var stateStartTime: Long? = null
    private val stateDurations = mutableMapOf<AnalyticsState, Long>()

    fun onExtractionUpdate(updateState: ExtractionUpdateInterface<*>) {
        // Updates with no state, or none mapped by fromState, are ignored and leave the current
        // interval running.
        val state = updateState.state?.let { AnalyticsState.fromState(it) } ?:return

        setState(state)
    }

    fun reset() {
        currentState = null
        stateStartTime = null
        stateDurations.clear()
    }


    fun markNoFace() {
        setState(AnalyticsState.NO_FACE)
    }

    fun buildMetaInfo(distance: FaceMeasure.Distance): MetaInfo {
        val metaInfo = MetaInfo()

        accumulateTime()

        getDurations()?.let { durations ->
            metaInfo.put("extractionStates", durations)
        }
        metaInfo.put("distance", distance.toString())
        reset()

        return metaInfo
    }

    private fun setState(newState: AnalyticsState) {
        accumulateTime()
        currentState = newState
    }

    private fun accumulateTime() {
        val now = System.currentTimeMillis()

        currentState?.let { state ->
            val previous = stateDurations[state] ?: 0L
            // Example: A set at 1000 ms and B at 3500 ms adds 2500 ms to A; re-entering A later
            // adds to that total.
            stateStartTime?.let { start ->
                stateDurations[state] = previous + now - start
            }
        }
        stateStartTime = now
    }

    private fun getDurations(): Map<String, Double>? {
        return if (stateDurations.isNotEmpty()) {
            stateDurations
                .mapKeys { it.key.toString() }
                .mapValues { it.value.toDouble() / 1000.0 }
        } else {
            null
        }
    }
}
