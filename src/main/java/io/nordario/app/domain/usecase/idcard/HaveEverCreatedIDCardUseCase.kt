/*
 * Single suspending query returning an IDCardCreateStatus rather than a Boolean.
 */
package io.nordario.app.domain.usecase.idcard

import io.nordario.app.domain.model.IDCardCreateStatus

/**
 * IDカードを作成したことがあるか
 */
interface HaveEverCreatedIDCardUseCase {
    suspend fun execute(): IDCardCreateStatus
}
