/*
 * Keeps the user id, access token and personal-information access token in a private
 * SharedPreferences file named "identity". Each save method opens its own editor and commits it
 * with apply(), so the write finishes asynchronously, and reads go through sharedPreferences.
 */
package io.nordario.app.infrastructure.db

import android.content.Context
import android.content.SharedPreferences
import io.nordario.app.domain.model.auth.UserRegistration

/**
 * Identity Preferences
 */
class IdentityPreferences(context: Context) {
    private val identityPreferences: SharedPreferences = context.getSharedPreferences(
        "identity",
        Context.MODE_PRIVATE
    )
    val sharedPreferences: SharedPreferences get() = identityPreferences

    /**
     * 認証情報の永続化
     */
    fun saveIdentity(identity: UserRegistration) {
        // Writing id and token in one editor commits both together; a later saveAccessToken
        // replaces only the token.
        identityPreferences.edit()
            .putString("userId", identity.id)
            .putString("accessToken", identity.accessToken)
            .apply()
    }

    /**
     * アクセストークンの保存
     */
    fun saveAccessToken(value: String) {
        identityPreferences.edit()
            .putString("accessToken", value)
            .apply()
    }

    /**
     * 個人情報アクセストークンの保存
     */
    fun savePersonalInformationAccessToken(value: String) {
        identityPreferences.edit()
            .putString("personalInformationAccessToken", value)
            .apply()
    }
}
