package com.jallelor.sdk.profile

import android.os.Build

/** The device a capture runs on, as the camera and lighting tuning know it. */
data class DeviceProfile(
    val manufacturer: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
)

/** Hands the device profile to the camera and lighting engines. */
class DeviceProfileAdapter(val profile: DeviceProfile)
