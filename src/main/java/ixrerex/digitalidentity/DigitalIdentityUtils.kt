/*
 * Recognises the redirect deep link by its host alone, ignoring scheme and path. It also maps
 * retry codes to localised messages.
 */
package ixrerex.digitalidentity

import android.content.Context
import android.net.Uri
import com.ixrerex.digitalidentity.R

fun isDeepLinkRedirect(deepLink: Uri) = isRedirectHost(deepLink)

/**
 * Code 2 matches the cancellation code chosen in onResult. Every code not listed gets the
 * unknown-error message.
 */
fun getRetryMessage(code: Int, context: Context): String = when (code) {
    502 -> {
        context.getString(R.string.ixrerex_di_retry_third_party_verification_error)
    }
    503 -> {
        context.getString(R.string.ixrerex_di_retry_service_error)
    }
    501 -> {
        context.getString(R.string.ixrerex_di_retry_expire)
    }
    2 -> context.getString(R.string.ixrerex_error_case_cancelled)
    else -> context.getString(R.string.ixrerex_di_retry_unknown)
}

fun isRedirectHost(deepLink: Uri) = deepLink.host == "ixrerex-di-redirect"
