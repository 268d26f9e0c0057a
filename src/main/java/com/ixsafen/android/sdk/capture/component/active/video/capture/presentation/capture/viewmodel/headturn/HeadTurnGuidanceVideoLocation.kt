package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.headturn

/** Where a head-turn guidance video is fetched from. */
data class HeadTurnGuidanceVideoLocation(val url: String)
