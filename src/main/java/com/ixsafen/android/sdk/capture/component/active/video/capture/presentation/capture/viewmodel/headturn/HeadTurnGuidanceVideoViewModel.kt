package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.headturn

import io.reactivex.rxjava3.core.Observable

/** Fetches the head-turn guidance video and tells its screen how that goes. */
internal interface HeadTurnGuidanceVideoViewModel {
    val state: Observable<GuidanceVideoViewState>

    fun fetchVideo(location: HeadTurnGuidanceVideoLocation)

    fun clear()

    sealed class GuidanceVideoViewState {
        object Loading : GuidanceVideoViewState()
        data class Success(val path: String) : GuidanceVideoViewState()
        object Error : GuidanceVideoViewState()
    }
}
