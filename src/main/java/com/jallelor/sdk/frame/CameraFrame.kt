package com.jallelor.sdk.frame

import com.jallelor.sdk.codec.EncoderOptions
import com.jallelor.sdk.codec.FrameData

/** A camera frame that can go to the video encoder. */
interface Frame {
    fun index(): Int

    fun toFrameData(options: EncoderOptions): FrameData
}
