// Stand-in for the capture SDK's lighting-engine values, which are not in the tree.
package com.jallelor.sdk.sampling

/** The lighting of a frame: mean luminance (0 to 255) of the whole frame and of the face in it. */
data class Stage(val frameLuminance: Double, val faceLuminance: Double)
