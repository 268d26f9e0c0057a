/*
 * Inverts a wrapped filter: it keeps the items the wrapped filter drops and matches exactly when
 * the wrapped one does not.
 */
package io.nordario.app.verification.shooting.detector.base

import io.nordario.app.camera.view.DebugGraphicOverlay

data class NegateFilter(private val originalFilter: DetectionProcessor<BoundsProvider>) :
  DetectionProcessor<BoundsProvider> {

  override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
    val originalResult = originalFilter.processDetections(items)
    // Uses contains, so any item equal to a kept one is removed too.
    return items.filter { !originalResult.contains(it) }
  }

  override fun matches(items: List<BoundsProvider>): Boolean {
    return !originalFilter.matches(items)
  }

  override fun debugDraw(g: DebugGraphicOverlay) {
    originalFilter.debugDraw(g)
  }
}
