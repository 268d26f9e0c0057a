package io.nordario.app.verification.application;

import io.nordario.app.domain.model.AppType;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * アプリタイプごとの Koin を提供する
 */
public interface AppKoinProvider extends KoinComponent {

    /**
     * 指定したアプリタイプに対応する Koin を返す
     */
    Koin koinFor(AppType appType);
}
