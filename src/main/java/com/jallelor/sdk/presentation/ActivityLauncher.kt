/*
 * Opens the full-screen scanning activity that matches the configured camera orientation. `start`
 * checks the assurance type and whether a preview surface was supplied before calling `launch`.
 * `launch` then maps the orientation from the network config's camera settings to one of four
 * activity classes and starts that class from the given context.
 */
package com.jallelor.sdk.presentation

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.scanner.AssuranceStarter
import com.jallelor.sdk.impl.ui.FullLandscapeActivity
import com.jallelor.sdk.impl.ui.FullPortraitActivity
import com.jallelor.sdk.impl.ui.FullReverseLandscapeActivity
import com.jallelor.sdk.impl.ui.FullReversePortraitActivity
import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.utils.BaseCoroutineScope

class ActivityLauncher(
    private val context: Context,
    private val options: NetworkConfig,
    private val surfaceTexture: SurfaceTexture?
) : AssuranceStarter, BaseCoroutineScope() {

    override fun start(assuranceType: AssuranceType) {
        val isFullLivenessWithCustomPreview = assuranceType == AssuranceType.LIVENESS && surfaceTexture != null
        if (isFullLivenessWithCustomPreview) {
            throw NotImplementedError()
        } else {
            launch()
        }
    }

    private fun launch() {
        // The `when` is used as a value and has no `else` branch, so it must cover every
        // orientation value; a new orientation needs its own activity here.
        val activityClass = when (options.cameraSettings.orientation) {
            Orientation.PORTRAIT -> FullPortraitActivity::class.java
            Orientation.LANDSCAPE -> FullLandscapeActivity::class.java
            Orientation.REVERSE_PORTRAIT -> FullReversePortraitActivity::class.java
            Orientation.REVERSE_LANDSCAPE -> FullReverseLandscapeActivity::class.java
        }
        val intent = Intent(context, activityClass).apply {
            // This flag is needed because the context may not be an Activity, and Android rejects
            // `startActivity` from a non-Activity context without it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

}
