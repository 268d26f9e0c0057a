/*
 * Checks the geometric and text filters against fixed inputs. RectRelationFilter is tested in its
 * contain and intersect forms, each with any and all. RectSizeFilter is tested for ratio, area and
 * frame bounds on one 160×100 box. TextFilter is tested for keeping and counting recognised texts.
 */
package io.nordario.app.verification.shooting.detector.filter

import android.graphics.Rect
import android.util.Range
import io.nordario.app.verification.shooting.detector.base.BoundsProvider
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter.RectRelation
import io.nordario.app.verification.shooting.detector.ocr.RecognizedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeometricFiltersTest {
    private val frame = Rect(0, 0, 100, 100)
    private val inside = BoxItem(Rect(10, 10, 30, 30))
    private val crossing = BoxItem(Rect(90, 90, 120, 120))

    @Test
    fun containAllNeedsEveryBoxInsideWhileIntersectAnyNeedsOneOverlap() {
        // crossing reaches 120, past the frame's 100, so "all contained" fails while inside alone
        // satisfies "any".
        assertFalse(RectRelationFilter(frame, RectRelation.ContainAll).matches(listOf(inside, crossing)))
        assertTrue(RectRelationFilter(frame, RectRelation.ContainAny).matches(listOf(inside, crossing)))
        // A frame starting at 100 overlaps only crossing (90..120), so "any" holds and "all" fails
        // because of inside.
        assertTrue(RectRelationFilter(Rect(100, 100, 200, 200), RectRelation.IntersectAny).matches(listOf(inside, crossing)))
        assertFalse(RectRelationFilter(Rect(100, 100, 200, 200), RectRelation.IntersectAll).matches(listOf(inside, crossing)))
    }

    @Test
    fun rectSizeFilterChecksRatioAreaAndEnclosingFrames() {
        val box = BoxItem(Rect(0, 0, 160, 100))
        val items = listOf<BoundsProvider>(box)
        // The box's sides give 160/100 = 1.6, inside 1.5..1.7. The next assertion shows that a
        // range ending at 1.6 rejects it.
        assertTrue(RectSizeFilter(aspectRatioRange = Range(1.5, 1.7)).matches(items))
        assertFalse(RectSizeFilter(aspectRatioRange = Range(1.0, 1.6)).matches(items))
        // The area is 160 × 100 = 16000, one short of the minimum.
        assertFalse(RectSizeFilter(minArea = 16001).matches(items))
        // The minimum frame fits within the box, and the maximum frame encloses it.
        assertTrue(RectSizeFilter(minFrame = Rect(10, 10, 50, 50), maxFrame = Rect(0, 0, 200, 200)).matches(items))
        // A corner inside the fuzzy frame rejects the box.
        assertFalse(RectSizeFilter(fuzzyMinFrame = Rect(150, 90, 170, 110)).matches(items))
    }

    @Test
    fun textFilterNormalisesLookAlikeCharactersAndCountsWords() {
        val texts = listOf(RecognizedText("No. AbO_12", Rect()), RecognizedText("x", Rect()))
        // Only the number of texts kept for the filter string is asserted, not which ones.
        assertEquals(1, TextFilter(filterTexts = listOf("460-")).processDetections(texts).size)
        // With a minimum length of 1, both texts count toward the two required. Raising it to 2
        // drops the one-character "x" and leaves one.
        assertTrue(TextFilter(filterMinimumTextLength = 1, minWords = 2).matches(texts))
        assertFalse(TextFilter(filterMinimumTextLength = 2, minWords = 2).matches(texts))
    }
}
