/*
 * Configures the React Native host the application owns: developer support off, JS entry module
 * "index", and the core MainReactPackage plus NordarioPackage as packages. TurboModules are built
 * through the app's delegate factory, and the JSI module package supplies a Fabric UIManager whose
 * component factory holds both the core components and the app's own.
 */
package com.fenmerex.mobileapp.newarchitecture

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.ReactPackageTurboModuleManagerDelegate
import com.facebook.react.bridge.JSIModulePackage
import com.facebook.react.bridge.JSIModuleProvider
import com.facebook.react.bridge.JSIModuleSpec
import com.facebook.react.bridge.JSIModuleType
import com.facebook.react.bridge.UIManager
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.fabric.CoreComponentsRegistry
import com.facebook.react.fabric.FabricJSIModuleProvider
import com.facebook.react.fabric.ReactNativeConfig
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.uimanager.ViewManagerRegistry
import com.fenmerex.mobileapp.NordarioPackage
import com.fenmerex.mobileapp.newarchitecture.components.MainComponentsRegistry
import com.fenmerex.mobileapp.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate

/**
 * The new-architecture host: TurboModules through MainApplicationTurboModuleManagerDelegate and
 * Fabric components through MainComponentsRegistry. Both load their native libraries only when
 * React Native asks for them.
 */
class MainApplicationReactNativeHost(application: Application) : ReactNativeHost(application) {

    /**
     * With developer support off, no development server is consulted for the JS bundle.
     */
    override fun getUseDeveloperSupport(): Boolean = false

    /**
     * Native modules are found only in the packages listed here, so a new bridge package such as
     * NordarioPackage must be added to this list.
     */
    override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), NordarioPackage())

    override fun getJSMainModuleName(): String = "index"

    override fun getReactPackageTurboModuleManagerDelegateBuilder(): ReactPackageTurboModuleManagerDelegate.Builder =
        MainApplicationTurboModuleManagerDelegate.DelegateFactory()

    override fun getJSIModulePackage(): JSIModulePackage = JSIModulePackage { reactApplicationContext, _ ->
        listOf(object : JSIModuleSpec<UIManager> {
            override fun getJSIModuleType(): JSIModuleType = JSIModuleType.UIManager

            // Built when React Native asks for the provider: core components are registered into
            // the factory first, then the app's own, so both are known to the one UIManager.
            override fun getJSIModuleProvider(): JSIModuleProvider<UIManager> {
                val componentFactory = ComponentFactory()
                CoreComponentsRegistry.register(componentFactory)
                MainComponentsRegistry.register(componentFactory)
                // The view managers the listed packages supply are gathered through the host's
                // instance manager for this context.
                val viewManagerRegistry = ViewManagerRegistry(
                    reactInstanceManager.getOrCreateViewManagers(reactApplicationContext)
                )
                // The UIManager is made for the same context the package was given, with the
                // default native config.
                return FabricJSIModuleProvider(
                    reactApplicationContext,
                    componentFactory,
                    ReactNativeConfig.DEFAULT_CONFIG,
                    viewManagerRegistry
                )
            }
        })
    }
}
