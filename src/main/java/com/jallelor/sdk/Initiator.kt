package com.jallelor.sdk

/**
 * Who started a cancellation: the app through the API, or the user from the capture screen.
 */
enum class Initiator {
    APP,
    USER,
}
