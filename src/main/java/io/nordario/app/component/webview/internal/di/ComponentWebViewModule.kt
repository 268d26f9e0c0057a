/*
 * Koin definitions that let WebViewActivity obtain its WebViewViewModel through viewModel scoping;
 * NordarioComponentWebView loads and unloads them.
 */
package io.nordario.app.component.webview.internal.di

import io.nordario.app.component.webview.presentation.WebViewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal object ComponentWebViewModule {
    val module = module {
        viewModel { WebViewViewModel() }
    }
}
