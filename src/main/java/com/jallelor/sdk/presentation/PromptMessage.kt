package com.jallelor.sdk.presentation

/**
 * Both texts are nullable, each independently of the other.
 */
internal data class PromptMessage(
    /**
     * Text to display on the screen in response to some event
     */
    val visual: String?,
    /**
     * Text to speak in response to some event
     */
    val audible: String?,
)
