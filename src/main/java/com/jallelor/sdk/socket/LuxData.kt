package com.jallelor.sdk.socket

import com.jallelor.sdk.sampling.TimedSample
import org.json.JSONObject

/** Puts a lighting sample's fields in: its state's name, time, ambient light and frame lighting. */
internal fun JSONObject.putLuxData(luxData: TimedSample): JSONObject = apply {
    put("label", luxData.label)
    put("timestamp", luxData.timestamp)
    put("lux", luxData.value.toDouble())
    put("frameLuminance", luxData.stage.frameLuminance)
    put("faceLuminance", luxData.stage.faceLuminance)
}
