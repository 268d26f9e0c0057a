/*
 * Declares a single suspend fetch of the identity verification settings, taking no arguments.
 */
package io.nordario.app.domain.repository

import io.nordario.app.domain.model.VerificationConfiguration

interface VerificationConfigurationRepository {
	/**
	 * 本人確認に関する設定の取得
	 * @return VerificationConfiguration: 本人確認に関する設定
	 */
	suspend fun getVerificationConfiguration(): VerificationConfiguration
}
