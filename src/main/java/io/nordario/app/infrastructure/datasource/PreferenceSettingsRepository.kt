/*
 * Persists app settings via SettingsPreferences: writes use its setters, while reads query its
 * pref storage by key and fall back to fixed defaults when nothing was stored.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.repository.SettingsRepository
import io.nordario.app.infrastructure.db.SettingsPreferences

import java.net.URI

class PreferenceSettingsRepository(private val settingsPref: SettingsPreferences) : SettingsRepository {
    override val faqUrl: URI
        get() = URI.create("https://faq.idservice-app.example/")

    override fun saveTermsOfUseUrl(url: URI) {
        settingsPref.setTermsOfUseUrl(url)
    }

    override fun savePrivacyPolicyUrl(url: URI) {
        settingsPref.setPrivacyPolicyUrl(url)
    }

    override fun getTermsOfUseUrl(): URI {
        // URI.create throws if a stored string is malformed.
        return (settingsPref.pref.getString("termsOfUseUrl", null)
            ?: "https://biz.idservice.example/terms/identity/").let { URI.create(it) }
    }

    override fun getPrivacyPolicyUrl(): URI {
        return (settingsPref.pref.getString("privacyPolicyUrl", null)
            ?: "https://biz.idservice.example/privacy/identity/").let { URI.create(it) }
    }

    override fun deleteAll(): Boolean {
        // commit writes synchronously and returns whether it succeeded; clearing removes every
        // key, so the getters revert to their defaults and the deleted flag to false.
        return settingsPref.pref.edit().clear().commit()
    }

    override fun setAsAccountDeletedBefore() {
        settingsPref.markAccountDeletedBefore()
    }

    override fun isAccountDeletedBefore(): Boolean {
        return settingsPref.pref.getBoolean("isAccountDeletedBefore", false)
    }
}
