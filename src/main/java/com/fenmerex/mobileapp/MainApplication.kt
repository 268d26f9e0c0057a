package com.fenmerex.mobileapp

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.soloader.SoLoader
import com.fenmerex.mobileapp.newarchitecture.MainApplicationReactNativeHost

/**
 * The app's start: owns the React Native host, whose package list holds NordarioPackage.
 */
class MainApplication : Application(), ReactApplication {

    override val reactNativeHost: ReactNativeHost = MainApplicationReactNativeHost(this)

    override fun onCreate() {
        super.onCreate()
        SoLoader.init(this, false)
    }
}
