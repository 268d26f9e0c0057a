/*
 * Wraps an optional predicate and an optional overlay drawing as a filter; a null predicate keeps
 * every item, and matches holds when at least one item survives.
 */
package io.nordario.app.verification.shooting.detector.base

import io.nordario.app.camera.view.DebugGraphicOverlay

data class CustomFilter(
    private val expression: ((BoundsProvider) -> Boolean)?,
    private val debugDrawExpression: (DebugGraphicOverlay.() -> Unit)?,
) : DetectionProcessor<BoundsProvider> {

    override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
        // Even with no predicate, an empty list fails matches.
        if (this.expression == null) {
            return items
        }

        return items.filter { this.expression.invoke(it) }
    }

    override fun matches(items: List<BoundsProvider>): Boolean {
        return processDetections(items).isNotEmpty()
    }

    override fun debugDraw(g: DebugGraphicOverlay) {
        this.debugDrawExpression?.invoke(g)
    }
}
