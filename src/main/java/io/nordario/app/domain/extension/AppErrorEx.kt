package io.nordario.app.domain.extension

import androidx.annotation.StringRes
import io.nordario.app.domain.model.AppError
import io.nordario.core.R

/**
 * 利用者に見せるエラーメッセージ
 */
@StringRes
fun AppError.toErrorMessage(): Int = when (this) {
    is AppError.Network, is AppError.Io, is AppError.Timeout -> R.string.nordario__error_network
    is AppError.Server, is AppError.InvalidNetworkResponse -> R.string.nordario__error_server
    is AppError.Unauthorized, is AppError.VerificationSession, is AppError.VerificationSubmissionExpired ->
        R.string.nordario__error_session
    else -> R.string.nordario__error_unknown
}
