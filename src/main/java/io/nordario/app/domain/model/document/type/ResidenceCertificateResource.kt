/*
 * Residence certificate resource ids; the parent gets no single direction string, and an array of
 * direction strings is kept here instead, with check1 and check2 passed by name.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable

class ResidenceCertificateResource(
    frameDrawable: Int,
    guideDrawable: Int,
    guideString: Int,
    check1: Int,
    check2: Int,
    val directionStrings: Array<Int>
) : CardDataResource(
    FrameDrawable(frameDrawable),
    guideDrawable,
    guideString,
    check1 = check1,
    check2 = check2
)
