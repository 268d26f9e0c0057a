/*
 * Keeps or drops detected boxes by how their bounds relate to one target rectangle, and reports
 * through matches whether anything remained. Each relation is tested over the whole input list, so
 * one call returns either every item, in input order, or an empty list.
 */
package io.nordario.app.verification.shooting.detector.filter

import android.graphics.Rect
import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.verification.shooting.detector.base.BoundsProvider
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor

data class RectRelationFilter(
    val targetRect: Rect?,
    val rectRelation: RectRelation
) : DetectionProcessor<BoundsProvider> {
    enum class RectRelation {
        ContainAny, // n個指定 => 任意領域内に含む
        IntersectAny, // n個指定 => 任意の領域と交差する
        ContainAll, // 全部指定 => 指定領域外に存在せず
        IntersectAll // 全部指定 => すべてが指定領域と交差する
    }

    override fun processDetections(items: List<BoundsProvider>): List<BoundsProvider> {
        // A null target disables the filter: the input list itself is returned, so matches is then
        // true for any non-empty input.
        if (targetRect == null) return items
        return ArrayList<BoundsProvider>().apply {
            for (item in items) {
                when (rectRelation) {
                    RectRelation.ContainAny -> {
                        // 対象領域内に含む
                        if (items.isEmpty()) continue
                        if (items.none { i ->
                                targetRect.contains((i as BoundsProvider).getBounds())
                            }) continue
                    }
                    RectRelation.IntersectAny -> {
                        // 対象領域と交差する
                        if (items.isEmpty()) continue
                        if (items.none { i ->
                                val bounds = (i as BoundsProvider).getBounds()
                                // Overlap uses Rect.intersects, which needs a strictly positive
                                // overlap: with target (0, 0, 100, 100), a box (100, 0, 200, 100)
                                // only touches the edge and fails, while (90, 0, 200, 100) passes.
                                Rect.intersects(targetRect, bounds)
                                        || targetRect.contains(bounds)
                                        || bounds.contains(targetRect)
                            }) continue
                    }
                    RectRelation.ContainAll -> {
                        // With target (0, 0, 100, 100), boxes (10, 10, 20, 20) and (90, 90, 120,
                        // 120) give nothing under ContainAll, because the second sticks out, but
                        // both under ContainAny, because the first fits.
                        if (items.any { i ->
                                !targetRect.contains((i as BoundsProvider).getBounds())
                            }) continue
                    }
                    RectRelation.IntersectAll -> {
                        if (items.any { i ->
                                val bounds = (i as BoundsProvider).getBounds()
                                !(Rect.intersects(targetRect, bounds)
                                        || targetRect.contains(bounds)
                                        || bounds.contains(targetRect))
                            }) continue
                    }
                }
                add(item)
            }
        }
    }

    /**
     * Empty input always yields false, whether or not a target is set.
     */
    override fun matches(items: List<BoundsProvider>): Boolean = processDetections(items).isNotEmpty()

    override fun debugDraw(g: DebugGraphicOverlay) {
        // Only a non-null target is drawn; the relation itself is not shown.
        targetRect?.run { g.drawRectangle(targetRect) }
    }
}
