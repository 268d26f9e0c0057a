/*
 * Checks that AnimationView paints its frame child with the colour from the
 * animation_backgroundColor attribute, or with white when built without attributes. frameColor
 * reads that colour back from the frame's background, which must be a ColorDrawable or the cast
 * throws.
 */
package io.nordario.app.library.common.presentation.view

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnimationViewTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun frameColor(view: AnimationView) =
        (view.findViewById<android.view.View>(R.id.frame).background as ColorDrawable).color

    @Test
    fun frameTakesTheBackgroundColourAttributeAndDefaultsToWhite() {
        // The attribute points at a colour resource by reference, so the view has to resolve it to
        // a colour int before painting.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.animation_backgroundColor, "@color/nordario__red500").build()

        assertEquals(ContextCompat.getColor(context, R.color.nordario__red500), frameColor(AnimationView(context, attrs)))
        // The one-argument constructor has no attribute set, so this case checks the default.
        assertEquals(ContextCompat.getColor(context, android.R.color.white), frameColor(AnimationView(context)))
    }
}
