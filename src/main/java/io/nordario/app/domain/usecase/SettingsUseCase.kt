/*
 * Declares settings access: stored FAQ and legal-document URIs, a bulk delete returning a Boolean,
 * and an account-deleted flag.
 */
package io.nordario.app.domain.usecase

import java.net.URI

interface SettingsUseCase {
    val faqUrl: URI
    val privacyPolicyUrl: URI
    val termsOfUseUrl: URI
    fun savePrivacyPolicyUrl(url: URI)
    fun saveTermsOfUseUrl(url: URI)
    fun deleteAll(): Boolean
    fun isAccountDeletedBefore(): Boolean
    fun setAsAccountDeletedBefore()
}
