package com.jallelor.sdk.state

/**
 * Where a face scan stands: the claim or core state it runs for, whether the flashing has started
 * (flash-colour scan) and whether the liveness core has asked for its first frame.
 */
internal class StateHolder {

    @Volatile
    var claimId: String? = null
        private set

    @Volatile
    var stateSource: String? = null
        private set

    @Volatile
    private var flashing = false

    @Volatile
    private var frameRequested = false

    fun setup(claimId: String) {
        this.claimId = claimId
    }

    fun bind(stateSource: String?) {
        this.stateSource = stateSource
    }

    fun markFlashing() {
        flashing = true
    }

    fun markFrameRequested() {
        frameRequested = true
    }

    /** True once the flashing has started. */
    fun isRunning(): Boolean = flashing

    /** True once the liveness core has asked for a frame. */
    fun isReady(): Boolean = frameRequested
}
