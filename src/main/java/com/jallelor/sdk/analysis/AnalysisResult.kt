package com.jallelor.sdk.analysis

import com.jallelor.sdk.canny.CannyResult

/** The lighting analysis of one frame: its condition (canny state) and lighting values. */
typealias AnalysisResult = CannyResult
