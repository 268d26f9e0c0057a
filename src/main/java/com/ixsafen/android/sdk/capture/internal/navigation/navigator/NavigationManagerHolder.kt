package com.ixsafen.android.sdk.capture.internal.navigation.navigator

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/** Lets the screen that shows the flow take its navigation while its view is there. */
class NavigationManagerHolder(private val navigation: IxsafenNavigation) {
    /** show is called with the screen to show (null: none) from now until detach. */
    fun attach(show: (Screen?) -> Unit) = navigation.attach(show)

    fun detach() = navigation.detach()
}
