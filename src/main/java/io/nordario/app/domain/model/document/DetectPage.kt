/*
 * Marks a page with the side it shoots; isSide is true only for SIDE.
 */
package io.nordario.app.domain.model.document

import io.nordario.app.domain.model.DetectType

/**
 * 撮影する面を持つページ
 */
interface DetectPage {
    val detectType: DetectType

    fun isSide(): Boolean = detectType == DetectType.SIDE
}
