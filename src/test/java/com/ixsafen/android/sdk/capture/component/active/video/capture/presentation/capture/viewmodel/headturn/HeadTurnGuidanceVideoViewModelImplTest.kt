/*
 * Checks that HeadTurnGuidanceVideoViewModelImpl turns the repository's Single<File> into view
 * states: Loading and then Success with the file's path, or Error. The repository returns the same
 * Single for every location. Both schedulers are trampolines, so fetchVideo has finished by the
 * time it returns.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.headturn

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.repository.HeadTurnGuidanceVideoRepository
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.headturn.HeadTurnGuidanceVideoViewModel.GuidanceVideoViewState
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeadTurnGuidanceVideoViewModelImplTest {

    private val immediate = object : SchedulersProvider() {
        override val io get() = Schedulers.trampoline()
        override val ui get() = Schedulers.trampoline()
    }

    private fun viewModel(answer: Single<File>) = HeadTurnGuidanceVideoViewModelImpl(
        object : HeadTurnGuidanceVideoRepository {
            override fun get(location: HeadTurnGuidanceVideoLocation) = answer
        },
        immediate,
    )

    @Test
    fun fetchReportsLoadingThenThePathOrAnError() {
        val ok = viewModel(Single.just(File("/videos/left.mp4")))
        // An observer that subscribes before the fetch sees Loading, then Success with the path
        // string.
        val states = ok.state.test()
        ok.fetchVideo(HeadTurnGuidanceVideoLocation("https://cdn.test/left.mp4"))
        states.assertValues(GuidanceVideoViewState.Loading, GuidanceVideoViewState.Success("/videos/left.mp4"))

        val failing = viewModel(Single.error(IOException("offline")))
        failing.fetchVideo(HeadTurnGuidanceVideoLocation("https://cdn.test/left.mp4"))
        // An observer that subscribes only after the failure gets just Error, the latest state.
        failing.state.test().assertValues(GuidanceVideoViewState.Error)
    }
}
