/*
 * Declares two suspending reads of a VerificationConfiguration, each wrapped in a Result whose
 * value may be null.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.VerificationConfiguration

/**
 * 画面の配色などの設定の取得
 */
interface VerificationConfigurationUseCase {
    suspend fun fetchVerificationConfiguration(forceRefresh: Boolean = false): Result<VerificationConfiguration?>

    suspend fun getVerificationConfigurationOrNull(): Result<VerificationConfiguration?>
}
