package com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase

import io.reactivex.rxjava3.core.Single

/** Whether the on-device face-detection module is installed (or can be). */
fun interface GetFaceDetectionModuleAvailabilityUseCase {
    operator fun invoke(): Single<Result>

    enum class Result {
        Available,
        Unavailable,
    }
}
