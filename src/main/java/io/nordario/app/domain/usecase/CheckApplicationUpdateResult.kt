/*
 * Models the three outcomes of an update check: no update, a forced update with its information,
 * or a failure with its cause.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.ForceUpdateInformation

sealed class CheckApplicationUpdateResult {
    object None : CheckApplicationUpdateResult()
    data class ForceUpdateRequired(val info: ForceUpdateInformation) : CheckApplicationUpdateResult()
    data class Failure(val e: Throwable) : CheckApplicationUpdateResult()
}
