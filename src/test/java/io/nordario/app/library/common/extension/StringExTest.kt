/*
 * Checks string extensions. asColor parses only text with a "#" prefix and valid hex digits and
 * gives null otherwise, addHashPrefixIfNeeded adds "#" only when it is missing, getLanguageCode
 * cuts at "_" or "-", and addUnderline puts an UnderlineSpan on each listed word that is present.
 */
package io.nordario.app.library.common.extension

import android.graphics.Color
import android.text.Spanned
import android.text.style.UnderlineSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExTest {

    @Test
    fun asColorParsesOnlyHashPrefixedColours() {
        assertEquals(Color.RED, "#FF0000".asColor())
        assertNull("FF0000".asColor())
        assertNull("#GG0000".asColor())
        // Adding the prefix first lets the same digits that asColor rejected above parse to red.
        assertEquals(Color.RED, "FF0000".addHashPrefixIfNeeded().asColor())
        assertEquals("#FF0000", "#FF0000".addHashPrefixIfNeeded())
    }

    @Test
    fun languageCodeIsThePartBeforeTheRegion() {
        // Both "_" and "-" count as the separator before the region.
        assertEquals("en", "en_US".getLanguageCode())
        assertEquals("ja", "ja-JP".getLanguageCode())
    }

    @Test
    fun addUnderlineMarksTheFirstOccurrenceOfEachWord() {
        val text = "Read the terms and the policy".addUnderline(listOf("terms", "cookies", "policy")) as Spanned

        val spans = text.getSpans(0, text.length, UnderlineSpan::class.java)
        // "terms" spans 9 to 14 and "policy" spans 23 to 29, with the end exclusive; "cookies"
        // doesn't occur and adds no span, and the unlisted "the" gets none.
        assertEquals(listOf(9 to 14, 23 to 29), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) })
    }
}
