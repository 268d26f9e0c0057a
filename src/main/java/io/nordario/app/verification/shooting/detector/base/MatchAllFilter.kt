/*
 * Unions the items kept by each child filter, while matches needs every child to match the same
 * full input.
 */
package io.nordario.app.verification.shooting.detector.base

import io.nordario.app.camera.view.DebugGraphicOverlay

/**
 * A filter which combines results of all child filters and returns every match.
 */
data class MatchAllFilter(val filters: List<DetectionProcessor<BoundsProvider>>) :
  DetectionProcessor<BoundsProvider> {

  override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
    val result = ArrayList<BoundsProvider>()
    filters.forEach {
      result.addAll(it.processDetections(items))
    }
    // toSet drops items kept by several children, keeping first-seen order.
    return result.toSet().toList()
  }

  override fun matches(items: List<BoundsProvider>): Boolean {
    // An empty filters list matches here, since all is true for no elements, though
    // processDetections returns nothing.
    return filters.all { it.matches(items) }
  }

  override fun debugDraw(g: DebugGraphicOverlay) {
    filters.forEach {
      it.debugDraw(g)
    }
  }
}
