/*
 * Declares a read of the cached agreement, null when none is available.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.Agreement

interface GetAgreementUseCase {

    fun execute(): Agreement?
}
