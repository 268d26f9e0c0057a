package com.ixsafen.android.sdk.capture.token

import android.content.Context
import android.os.Parcelable

/** Gets the SDK a new token when its token expires; injectNewToken hands the new token over. */
interface TokenExpirationHandler : Parcelable {
    fun refreshToken(applicationContext: Context, injectNewToken: (String) -> Unit)
}
