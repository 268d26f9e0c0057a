package ixrerex.liveness

import com.ixrerex.core.extraction.ExtractionUpdateState

/** Liveness states timed for analytics; each takes its update-state id from the shared counter. */
internal enum class AnalyticsState(val stateId: Int) {
    NO_FACE(ExtractionUpdateState.id.getAndIncrement());

    companion object {
        /** The analytics state of an update-state id, or null when the id has none. */
        fun fromState(state: Int): AnalyticsState? = entries.firstOrNull { it.stateId == state }
    }
}
