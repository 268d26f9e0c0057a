/*
 * Implements a token expiration handler whose refresh does nothing, so injectNewToken is never
 * called and no new token is supplied. It is Parcelable: writeToParcel writes a single int, and
 * Creator reads that int back and returns a fresh instance.
 */
package com.ixsafen.android.sdk.capture.core.config

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import com.ixsafen.android.sdk.capture.token.TokenExpirationHandler

/**
 * [TokenExpirationHandler] that never refreshes the token.
 */
@InternalIxsafenApi
class NoOpTokenExpirationHandler : TokenExpirationHandler {
    override fun refreshToken(applicationContext: Context, injectNewToken: (String) -> Unit) {
        // no op
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoOpTokenExpirationHandler> = Creator()
    }

    class Creator : Parcelable.Creator<NoOpTokenExpirationHandler> {
        override fun createFromParcel(parcel: Parcel): NoOpTokenExpirationHandler {
            // Reading the int consumes exactly what writeToParcel wrote, so any data after it in
            // the same parcel stays aligned.
            parcel.readInt()
            return NoOpTokenExpirationHandler()
        }

        override fun newArray(size: Int): Array<NoOpTokenExpirationHandler?> {
            return arrayOfNulls(size)
        }
    }
}
