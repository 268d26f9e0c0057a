/*
 * Keeps app settings in a private SharedPreferences file named "settings": the terms-of-use and
 * privacy-policy URLs, whether notification permission is required, and an account-deleted flag.
 * Each setter applies its own edit asynchronously, and reads go through pref.
 */
package io.nordario.app.infrastructure.db

import android.content.Context
import android.content.SharedPreferences
import java.net.URI

/**
 * Settings Preferences
 */
class SettingsPreferences(
    context: Context,
    defaultTermsOfUseUrlString: String,
    defaultPrivacyPolicyUrlString: String,
) {
    private val settingsPreferences: SharedPreferences = context.getSharedPreferences(
        "settings",
        Context.MODE_PRIVATE
    )
    val pref: SharedPreferences get() = settingsPreferences

    /**
     * 利用規約のURLの保存
     */
    fun setTermsOfUseUrl(value: URI) {
        // The URI is stored as its toString() text, so readers have to parse it back into a URI.
        settingsPreferences.edit()
            .putString("termsOfUseUrl", value.toString())
            .apply()
    }

    /**
     * プライバシーポリシーのURLの保存
     */
    fun setPrivacyPolicyUrl(value: URI) {
        settingsPreferences.edit()
            .putString("privacyPolicyUrl", value.toString())
            .apply()
    }

    /**
     * 通知権限の要否の保存
     */
    fun setPostPermissionRequired(isPostPermissionRequired: Boolean) {
        settingsPreferences.edit()
            .putBoolean("postPermissionRequired", isPostPermissionRequired)
            .apply()
    }

    /**
     * The flag can only be set to true here, and no method in this class clears it.
     */
    fun markAccountDeletedBefore() {
        settingsPreferences.edit()
            .putBoolean("isAccountDeletedBefore", true)
            .apply()
    }
}
