package com.jallelor.sdk.frame

/** The camera that delivers the frames, as the capture knows it. */
interface FrameSource {
    /** The lens's focal length in millimetres; NaN when the camera does not report it. */
    val focalLength: Float get() = Float.NaN
}

/** A frame handed to the lighting analysis. */
interface LightingEvent : Frame
