package io.nordario.app.infrastructure.api

/**
 * Localhost ports of the local API server, one per host. ErrorHandlingCallAdapterFactory tells the
 * local hosts apart by them, and baseUrlModule points the base URLs at them when the system
 * property "nordario.api.localhost" is "true".
 */
enum class MockPort(val value: Int) {
    VerificationApi(18081),
    IdentityApi(18082),
    OidcApi(18083),
    NativeAppApi(18084),
}
