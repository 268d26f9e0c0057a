/*
 * Checks how detection filters compose: chaining with and, MatchAllFilter, NegateFilter and
 * FilterOps.combine. All of them run over the same two boxes, one 10 pixels wide and one 200
 * pixels wide. Two base filters feed them: a width-over-50 predicate and a ContainAny relation to
 * a 100×100 frame. processDetections shows which boxes a composition keeps, and matches shows
 * whether it counts as satisfied.
 */
package io.nordario.app.verification.shooting.detector.base

import android.graphics.Rect
import io.nordario.app.verification.shooting.detector.filter.BoxItem
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter.RectRelation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterCompositionTest {
    private val small = BoxItem(Rect(10, 10, 20, 20))
    private val large = BoxItem(Rect(0, 0, 200, 200))
    private val wide = CustomFilter({ it.bounds.width() > 50 }, null)
    private val insideFrame = RectRelationFilter(Rect(0, 0, 100, 100), RectRelation.ContainAny)

    @Test
    fun chainFilterNarrowsStepByStepAndFlattens() {
        // Each filter in the chain runs on what the previous one kept. small is dropped by wide
        // because its width is 10.
        val chain = insideFrame and wide
        assertEquals(listOf<BoundsProvider>(large), chain.processDetections(listOf(small, large)))
        // Chaining a chain adds to one flat list of three filters instead of nesting chains.
        assertEquals(3, (chain and insideFrame).filters.size)
        assertTrue(chain.matches(listOf(small, large)))
        assertFalse(chain.matches(listOf(small)))
    }

    @Test
    fun matchAllFilterUnitesResultsButNeedsEveryChildToMatch() {
        val all = MatchAllFilter(listOf(wide, CustomFilter({ it.bounds.width() < 50 }, null)))
        // The result lists each child's kept boxes in child order: wide's large first, then the
        // narrow filter's small.
        assertEquals(listOf(large, small), all.processDetections(listOf(small, large)))
        assertTrue(all.matches(listOf(small, large)))
        // With only small present, wide keeps nothing, so the whole filter fails even though the
        // other child matches.
        assertFalse(all.matches(listOf(small)))
    }

    @Test
    fun negateFilterKeepsTheRestAndInvertsMatches() {
        val negate = NegateFilter(wide)
        // The negation keeps exactly the boxes the wrapped filter would drop.
        assertEquals(listOf<BoundsProvider>(small), negate.processDetections(listOf(small, large)))
        assertFalse(negate.matches(listOf(large)))
        assertTrue(negate.matches(listOf(small)))
    }

    @Test
    fun filterOpsCombineMixesItemTypesAndMatchesOnKeptItems() {
        val combined = FilterOps.combine(wide, insideFrame)
        // Combining wide with the frame relation does not match small plus large.
        assertFalse(FilterOps.matches(combined, listOf(small, large)))
        // Pairing wide with a filter that has no predicates still matches the single wide box.
        assertTrue(FilterOps.matches(wide.combine(CustomFilter(null, null)), listOf(large)))
    }
}
