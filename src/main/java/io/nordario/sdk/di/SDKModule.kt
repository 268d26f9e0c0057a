/*
 * Registers the SDK's Koin bindings: a fresh ErrorMapper and SDKProcessFlowViewModel for every
 * injection, and one shared SDKEventManager. Constructor arguments are resolved by type through
 * get(), so each needs a binding in a loaded module.
 */
package io.nordario.sdk.di

import io.nordario.sdk.SDKEventManager
import io.nordario.sdk.infrastructure.ErrorMapper
import io.nordario.sdk.view.navigator.SDKProcessFlowViewModel
import org.koin.dsl.module

/**
 * The SDK Module for dependency injection setup.
 *
 * This module configures the infrastructure dependencies.
 */
val sdkModule = module {
    factory { ErrorMapper() }

    // Single means every injection in this Koin container receives the same SDKEventManager
    // instance.
    single {
        SDKEventManager(
            nordarioVerificationExceptionConverter = get(),
            shootingImageUseCase = get(),
        )
    }

    factory {
        SDKProcessFlowViewModel(
            storeSubmissionInformation = get(),
            verificationConfiguration = get(),
            identificationSubmission = get(),
        )
    }
}
