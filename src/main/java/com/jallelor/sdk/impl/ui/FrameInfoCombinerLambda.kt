/*
 * Packs three values into the Triple that FrameInfoCollector expects. Its shape fits the transform
 * argument of a three-flow combine.
 */
package com.jallelor.sdk.impl.ui

import android.util.Size
import com.jallelor.sdk.model.ProgressState

internal class FrameInfoCombinerLambda : suspend (ProgressState, Size, Int) -> Triple<ProgressState, Size, Int> {
    override suspend operator fun invoke(f: ProgressState, s: Size, i: Int) = Triple(f, s, i)
}
