package io.nordario.app.verification.shooting.detector.base

import io.nordario.app.camera.view.DebugGraphicOverlay

/**
 * A composite filter which returns detections which are returned by every [DetectionProcessor].
 */
class ChainFilter(val filters: List<DetectionProcessor<BoundsProvider>>) :
  DetectionProcessor<BoundsProvider> {

  /**
   * Each filter sees the previous one's output. With no filters, items pass through unchanged.
   */
  override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
    var result = items
    filters.forEach {
      result = it.processDetections(result)
    }
    return result
  }

  override fun matches(items: List<BoundsProvider>): Boolean {
    var buffer = items
    var allMatched = true
    // Every filter is visited, even after one has failed.
    filters.forEach {
      // A failing filter does not narrow the buffer, so later filters still see the earlier items.
      // With no filters, the result is true.
      val result = it.matches(buffer)
      if (result) {
        buffer = it.processDetections(buffer)
      } else {
        allMatched = false
      }
    }
    return allMatched
  }

  override fun debugDraw(g: DebugGraphicOverlay) {
    filters.forEach {
      it.debugDraw(g)
    }
  }
}
