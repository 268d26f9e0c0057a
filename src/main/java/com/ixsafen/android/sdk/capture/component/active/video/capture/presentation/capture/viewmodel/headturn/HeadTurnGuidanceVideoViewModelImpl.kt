/*
 * Fetches a head-turn guidance video through the repository and publishes its progress as view
 * states. A call to fetchVideo first emits Loading. It then runs the repository lookup on the io
 * scheduler and delivers the result on the ui scheduler. The result becomes Success carrying the
 * file path, and any error becomes Error. Each fetch subscription is held in one composite, and
 * clear disposes it.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.headturn

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.repository.HeadTurnGuidanceVideoRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class HeadTurnGuidanceVideoViewModelImpl(
    private val guidanceVideoRepository: HeadTurnGuidanceVideoRepository,
    private val schedulersProvider: SchedulersProvider
) : HeadTurnGuidanceVideoViewModel {

    private val compositeDisposable = CompositeDisposable()

    /**
     * A BehaviorSubject replays the latest state, so a view that subscribes late still receives
     * the current Loading, Success or Error.
     */
    private val guidanceVideoSubject =
        BehaviorSubject.create<HeadTurnGuidanceVideoViewModel.GuidanceVideoViewState>()
    /**
     * hide() exposes only the Observable side, so callers cannot push states into the subject
     * themselves.
     */
    override val state =
        guidanceVideoSubject.hide()

    override fun clear() = compositeDisposable.dispose()

    override fun fetchVideo(location: HeadTurnGuidanceVideoLocation) {
        // Loading is emitted on the caller's thread before the repository work is subscribed.
        guidanceVideoSubject.onNext(HeadTurnGuidanceVideoViewModel.GuidanceVideoViewState.Loading)
        val disposable = guidanceVideoRepository.get(location)
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe({ file ->
                guidanceVideoSubject.onNext(HeadTurnGuidanceVideoViewModel.GuidanceVideoViewState.Success(file.path))
            }, {
                guidanceVideoSubject.onNext(HeadTurnGuidanceVideoViewModel.GuidanceVideoViewState.Error)
            })
        compositeDisposable += disposable
    }
}
