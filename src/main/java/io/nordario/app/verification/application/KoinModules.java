/*
 * Collects the SDK, view-model and navigator Koin modules into one list and holds it in a single
 * wrapper created when the class is first initialized.
 */
package io.nordario.app.verification.application;

import io.nordario.app.library.common.koin.KoinModulesWrapper;

import io.nordario.app.verification.application.di.NavigatorModule;
import io.nordario.app.verification.application.di.ViewModelModule;
import io.nordario.sdk.di.SDKModuleKt;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

/**
 * Abstract with one static field, so it serves only as a holder for the shared module list.
 */
abstract public class KoinModules {

    /**
     * このライブラリで使用する Koin の DI モジュール
     */
    static public final KoinModulesWrapper koinModules = new KoinModulesWrapper(CollectionsKt.listOf(new Module[]{
            SDKModuleKt.getSdkModule(),
            ViewModelModule.INSTANCE.getModule(),
            NavigatorModule.INSTANCE.getModule()
    }));

}
