package io.nordario.app.domain.model

import java.io.Serializable

/**
 * プロセスのオプション
 */
class VerificationSubmissionOptions : Serializable
