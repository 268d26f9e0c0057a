package com.jallelor.sdk.frame

/** The exposure the camera reported for its latest picture. */
data class ExifData(val exposureTimeSeconds: Double?, val iso: Int?, val fNumber: Double?)
