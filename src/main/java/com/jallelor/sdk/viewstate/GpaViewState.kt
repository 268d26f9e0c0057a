package com.jallelor.sdk.viewstate

import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.model.ErrorState

/** The flash-colour scan's view state for what the lighting analysis made of a frame. */
internal fun toGpaViewState(cannyState: CannyState): ErrorState = when (cannyState) {
    CannyState.NO_FACE -> ErrorState.NoFace
    CannyState.TOO_DARK -> ErrorState.TooDark
    CannyState.TOO_BRIGHT -> ErrorState.TooBright
    CannyState.TURN_FACE -> ErrorState.TurnFace
    CannyState.READY -> ErrorState.Ready
}
