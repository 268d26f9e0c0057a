/*
 * Turns an unsupported-plan error into a CommonErrorMessage with the SDK error title and
 * description, keeping the original error.
 */
package io.nordario.app.verification.common.error

import io.nordario.app.domain.model.AppError
import io.nordario.app.verification.R.string as StringResources

internal fun AppError.UnsupportedPlan.toCommonErrorMessage(): CommonErrorMessage =
    CommonErrorMessage(
        title = StringResources.nordario__sdkError_contentTitle,
        description = StringResources.nordario__sdkError_contentDescription,
        appError = this,
    )
