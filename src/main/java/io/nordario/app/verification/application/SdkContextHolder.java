/*
 * Holds SDK-wide state in static fields: one holder instance, a lazily built Koin application and
 * an application Context that callers must assign.
 */
package io.nordario.app.verification.application;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.KoinApplication;

/**
 * SDK で共有する Context と Koin アプリケーションを保持する
 */
public final class SdkContextHolder {

    static public final SdkContextHolder instance = new SdkContextHolder();

    /**
     * Kotlin's default lazy mode is synchronized, so the factory runs once, on the first read of
     * value, even when threads race.
     */
    static public final Lazy<KoinApplication> sdkKoinApplication = LazyKt.lazy(SdkKoinApplicationFactory.INSTANCE);


    public static Context appContext;


}
