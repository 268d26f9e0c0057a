package com.ixsafen.android.sdk.capture.component.active.video.capture.domain.repository

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.headturn.HeadTurnGuidanceVideoLocation
import io.reactivex.rxjava3.core.Single
import java.io.File

/** Gives the local file of a head-turn guidance video. */
interface HeadTurnGuidanceVideoRepository {
    fun get(location: HeadTurnGuidanceVideoLocation): Single<File>
}
