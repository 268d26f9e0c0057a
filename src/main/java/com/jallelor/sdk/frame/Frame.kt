package com.jallelor.sdk.frame

/** The camera that delivers the frames, as the capture knows it. */
interface FrameSource

/** A frame handed to the lighting analysis. */
interface LightingEvent : Frame
