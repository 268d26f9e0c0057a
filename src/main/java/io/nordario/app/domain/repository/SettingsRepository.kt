/*
 * Holds app settings: an account-deleted-before flag, saved privacy policy and terms of use URLs,
 * a FAQ URL, and a wipe of everything.
 */
package io.nordario.app.domain.repository

import java.net.URI

interface SettingsRepository {
    fun isAccountDeletedBefore(): Boolean
    fun setAsAccountDeletedBefore()
    fun deleteAll(): Boolean
    fun getPrivacyPolicyUrl(): URI
    fun getTermsOfUseUrl(): URI
    val faqUrl: URI
    fun savePrivacyPolicyUrl(url: URI)
    fun saveTermsOfUseUrl(url: URI)
}
