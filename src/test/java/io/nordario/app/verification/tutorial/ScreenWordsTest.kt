package io.nordario.app.verification.tutorial

import io.nordario.app.verification.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's strings are words for the user: none reads as its own resource name spelled out
 * (as "Nfc dl tutorial content title" for nordario__nfcDLTutorial_contentTitle). A name of two words
 * may be its words as they stand (the libraries' "In progress" for in_progress).
 */
@RunWith(RobolectricTestRunner::class)
class ScreenWordsTest {

    private fun words(text: String) =
        text.replace(Regex("([a-z0-9])([A-Z])"), "$1 $2").lowercase().split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }

    @Test
    fun noStringReadsAsItsName() {
        val app = RuntimeEnvironment.getApplication()
        val asNamed = R.string::class.java.fields.filter {
            val name = words(it.name.substringAfter("__"))
            name.size > 2 && words(app.getString(it.getInt(null))).joinToString("") == name.joinToString("")
        }.map { it.name }
        assertEquals(emptyList<String>(), asNamed)
    }
}
