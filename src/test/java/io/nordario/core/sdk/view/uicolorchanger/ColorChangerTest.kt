/*
 * Tests how colours from the verification configuration reach the screen chrome. The first test
 * registers a fake configuration use case and ActivityColorChanger in Koin, calls
 * changeUIColorsIfSDK on a created activity, and after the main looper drains checks the status
 * bar, toolbar background and title colour; stopKoin runs in finally so the global container does
 * not carry into other tests. The other two call the changers directly: ButtonColorChanger tints a
 * button, and ActivityColorChanger leaves the status bar as it was for the codes blue and white.
 */
package io.nordario.core.sdk.view.uicolorchanger

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import io.nordario.core.sdk.view.uicolorchanger.changer.ActivityColorChanger
import io.nordario.core.sdk.view.uicolorchanger.changer.ButtonColorChanger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
class ColorChangerTest {

    /**
     * Minimal host activity: a theme without an action bar so the Toolbar can be installed as the
     * support action bar, with up enabled and a one-letter title the test later finds among the
     * toolbar's children.
     */
    class ToolbarActivity : AppCompatActivity() {
        lateinit var toolbar: Toolbar
        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme must run before super.onCreate for the theme to apply to the window and its
            // decor.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // The fixed id lets the colour changer find the toolbar through the id passed to it.
            toolbar = Toolbar(this).apply { id = TOOLBAR }
            setContentView(toolbar)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = "T"
        }
    }

    @Test
    fun serverColoursGoToStatusBarToolbarAndTitle() {
        // The screens call changeUIColorsIfSDK; the colours come from the configuration use case.
        val configuration = object : VerificationConfigurationUseCase {
            // Both fetch paths give the same pair; as the assertions show, the first colour goes
            // to the bars and button background and the second to text.
            override suspend fun fetchVerificationConfiguration(forceRefresh: Boolean) = getVerificationConfigurationOrNull()
            override suspend fun getVerificationConfigurationOrNull() = Result.success<VerificationConfiguration?>(VerificationConfiguration("#112233", "#FFEEDD"))
        }
        // Koin is global: the use case is a single and ActivityColorChanger comes from a factory,
        // so whatever resolves them gets these fakes.
        startKoin { modules(module { single<VerificationConfigurationUseCase> { configuration }; factory { ActivityColorChanger } }) }
        try {
            val controller = Robolectric.buildActivity(ToolbarActivity::class.java).create()
            // The call is made with the activity only created; the assertions run after start,
            // resume and a looper idle, so work the call posts to the main thread has completed by
            // then.
            controller.get().changeUIColorsIfSDK(TOOLBAR, emptyList())
            val activity = controller.start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Color.parseColor("#112233"), activity.window.statusBarColor)
            assertEquals(Color.parseColor("#112233"), (activity.toolbar.background as ColorDrawable).color)
            // Toolbar keeps its title in a child TextView it does not expose, so the children are
            // scanned for the one showing T; single fails on zero or several matches.
            val title = (0 until activity.toolbar.childCount).map { activity.toolbar.getChildAt(it) }
                .filterIsInstance<TextView>().single { it.text == "T" }
            assertEquals(Color.parseColor("#FFEEDD"), title.currentTextColor)
        } finally {
            stopKoin()
        }
    }

    @Test
    fun serverColoursGoToEnabledButtons() {
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java).setup().get()
        val button = Button(activity)
        ButtonColorChanger.applyButtonColors(VerificationConfiguration("#112233", "#FFEEDD"), arrayListOf(button))
        // The button colour is applied as a background tint, so the tint list's default colour is
        // read rather than the background drawable.
        assertEquals(Color.parseColor("#112233"), button.backgroundTintList!!.defaultColor)
        assertEquals(Color.parseColor("#FFEEDD"), button.currentTextColor)
    }

    @Test
    fun aCodeThatIsNoColourChangesNothing() {
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java).setup().get()
        // The colour the theme gave the status bar, kept for the comparison below.
        val before = activity.window.statusBarColor
        ActivityColorChanger.applyActivityColors(VerificationConfiguration("blue", "white"), activity, TOOLBAR, emptyList())
        assertEquals(before, activity.window.statusBarColor)
    }

    companion object {
        const val TOOLBAR = 0x7f0b7777
    }
}
