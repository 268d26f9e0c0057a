/*
 * Carries three Int values to the stop screen, Serializable so it can be sent as an intent extra.
 */
package io.nordario.app.verification.stop

import java.io.Serializable

data class StopVerificationData(
    val title: Int,
    val description: Int,
    val buttonText: Int,
) : Serializable
