package com.jallelor.sdk.analysis

/** The lighting analysis of one frame: its mean luminance (0 to 255) and the verdict on it. */
data class AnalysisResult(val luminance: Double, val status: String)
