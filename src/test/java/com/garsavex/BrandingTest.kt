/*
 * Robolectric tests of the Branding and Font builders and of Font's equality and Parcel form.
 */
package com.garsavex

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandingTest {

    @Test
    fun builderPutsEachValueInItsOwnField() {
        val font = Font.FontBuilder().setRegular(1).setBold(3).build()
        val branding = Branding.BrandingBuilder()
            .setPrimary(1).setSecondary(2).setBackground(3).setOnBackground(4)
            .setOnBackgroundSecondary(5).setOnBackgroundTertiary(6).setOnPrimary(7)
            .setOnSecondary(8).setOutline(9).setSuccess(10).setError(11)
            .setButtonRadius(12f).setLogo(13).setFont(font).setPrimary(14)
            .build()
        // The second setPrimary(14) replaces 1, so the last call wins. The constructor takes
        // arguments in a different order from the setters, and the unset fourteenth argument stays
        // null.
        assertEquals(
            Branding(14, 2, 3, 4, 5, 6, 9, 11, 10, 12f, 7, 8, 13, null, font),
            branding
        )
        assertNull(Branding.BrandingBuilder().build().primary)
    }

    @Test
    fun fontsAreEqualByTheirIdsAndSurviveAParcel() {
        val font = Font.FontBuilder().setRegular(5).setBold(7).build()
        assertEquals(font, Font.FontBuilder().setRegular(5).setBold(7).build())
        assertNotEquals(font, Font.FontBuilder().setRegular(5).setMedium(7).build())

        val parcel = Parcel.obtain()
        font.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The ints follow a flag before each id: 1 then 5 for regular, 0 alone for the missing
        // medium, and 1 then 7 for bold.
        assertEquals(listOf(1, 5, 0, 1, 7), List(5) { parcel.readInt() })
        parcel.setDataPosition(0)
        // Reading back from position 0 must rebuild an equal Font, with medium still null.
        val back = Font.CREATOR.createFromParcel(parcel)
        assertEquals(font, back)
        assertNull(back.medium)
        parcel.recycle()
    }
}
