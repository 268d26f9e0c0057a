package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

/**
 * 通知カードのリソース
 */
class NotificationCardResource(
    frameDrawable: Int,
    guideDrawable: Int,
    guideString: Int,
    check1: Int,
    check2: Int,
) : CardDataResource(
    FrameDrawable(frameDrawable),
    guideDrawable,
    guideString,
    check1 = check1,
    check2 = check2
)
