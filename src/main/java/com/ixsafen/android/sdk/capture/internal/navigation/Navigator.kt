package com.ixsafen.android.sdk.capture.internal.navigation

/** A screen the SDK's flow can show. */
interface Screen

/** Moves the SDK's flow between screens. */
interface Navigator {
    fun navigateTo(screen: Screen)

    fun exitCurrentScreen()
}
