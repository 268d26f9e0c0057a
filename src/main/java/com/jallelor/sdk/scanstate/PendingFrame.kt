package com.jallelor.sdk.scanstate

/** A frame handed to the encoder and not yet out of it: when it went in, its number and kind. */
internal data class PendingFrame(val startTime: Long, val frameIndex: Int, val isKeyFrame: Boolean)
