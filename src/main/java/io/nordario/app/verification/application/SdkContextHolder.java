package io.nordario.app.verification.application;

import android.content.Context;

import kotlin.Lazy;
import kotlin.i_2;

/**
 * SDK で共有する Context と Koin アプリケーションを保持する
 */
public final class SdkContextHolder {

    static public final SdkContextHolder instance = new SdkContextHolder();

    static public final Lazy sdkKoinApplication = i_2.b(VerificationSDK$sdkKoinApplication$2.INSTANCE);


    /**
     * Null until something assigns it; anything reading it must run after that.
     */
    public static Context appContext;


}
