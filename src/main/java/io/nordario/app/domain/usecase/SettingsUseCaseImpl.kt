/*
 * Forwards every settings call straight to the repository. The URI properties have custom getters
 * that query the repository on each access instead of holding a copy, so a read always reflects
 * what the repository currently returns.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.repository.SettingsRepository
import java.net.URI

class SettingsUseCaseImpl(
    private val settingsRepository: SettingsRepository,
) : SettingsUseCase {
    override fun savePrivacyPolicyUrl(url: URI) = settingsRepository.savePrivacyPolicyUrl(url)

    override fun saveTermsOfUseUrl(url: URI) = settingsRepository.saveTermsOfUseUrl(url)

    /**
     * The repository's Boolean is returned unchanged.
     */
    override fun deleteAll(): Boolean = settingsRepository.deleteAll()

    override val faqUrl: URI
        get() = settingsRepository.faqUrl

    override val privacyPolicyUrl: URI
        get() = settingsRepository.getPrivacyPolicyUrl()

    override val termsOfUseUrl: URI
        get() = settingsRepository.getTermsOfUseUrl()

    override fun isAccountDeletedBefore(): Boolean = settingsRepository.isAccountDeletedBefore()

    override fun setAsAccountDeletedBefore() = settingsRepository.setAsAccountDeletedBefore()
}
