package com.fenmerex.mobileapp

import com.facebook.react.ReactActivity

/**
 * The screen that hosts the JS app.
 */
class MainActivity : ReactActivity() {

    override fun getMainComponentName(): String = "consumermobileapp"
}
