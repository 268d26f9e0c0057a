package io.nordario.app.verification.shooting.normal

import io.nordario.app.domain.model.document.CardData

/**
 * The file name a selfie image is saved under: the process type, as the ID document data names
 * its images (they add the document type and side, which a selfie has none of), and the [capture]
 * it is (the face, or a direction), so that each capture of a screen is its own file.
 */
internal fun CardData<*>.createImageName(capture: String = "face"): String = "${processType.name}_$capture"
