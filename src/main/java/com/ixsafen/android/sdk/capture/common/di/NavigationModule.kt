/*
 * Dagger factories that wire the workflow's navigation: one makes an IxsafenNavigation, one
 * exposes it as a Navigator, and one wraps it in a NavigationManagerHolder.
 */
package com.ixsafen.android.sdk.capture.common.di

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import dagger.internal.Factory
import javax.inject.Provider

/** The navigation of a workflow: one IxsafenNavigation, seen by the flow as its Navigator and by the screen through a holder. */
class NavigationModule_ProvideIxsafenNavigationFactory(private val schedulersProvider: Provider<SchedulersProvider>) : Factory<IxsafenNavigation> {
    /**
     * Each get makes a new IxsafenNavigation with the provided schedulers.
     */
    override fun get() = IxsafenNavigation(schedulersProvider.get())

    companion object {
        @JvmStatic
        fun create(schedulersProvider: Provider<SchedulersProvider>) = NavigationModule_ProvideIxsafenNavigationFactory(schedulersProvider)
    }
}

class NavigationModule_ProvideNavigatorFactory(private val navigation: Provider<IxsafenNavigation>) : Factory<Navigator> {
    /**
     * Returns whatever the navigation provider gives, so flow and screen share one object only if
     * that provider returns the same instance.
     */
    override fun get(): Navigator = navigation.get()

    companion object {
        @JvmStatic
        fun create(navigation: Provider<IxsafenNavigation>) = NavigationModule_ProvideNavigatorFactory(navigation)
    }
}

/**
 * Takes the navigation itself rather than a Provider, wrapping exactly the instance passed in.
 */
object NavigationModule_ProvideNavigationManagerHolderFactory {
    @JvmStatic
    fun provideNavigationManagerHolder(navigation: IxsafenNavigation) = NavigationManagerHolder(navigation)
}
