/*
 * Names the slots of the in-memory store. Each constant's name is its key, so renaming a constant
 * changes which stored value it reaches.
 */
package io.nordario.app.domain.model

/**
 * メモリストアのキー。`name` がそのままストアのキーになる。
 */
enum class DataStoreKey {
    Agreement,
    AccessToken,
    VerificationParams,
    VerificationStepManagement,
    IDCard,
    PersonalInformation,
    VerificationSubmissionInformationToken,
    OidcAuthTransactionTicketId,
    ShootingData,
    VerificationConfiguration,
    IdDocumentType,
    ReturnUriOnComplete,
}
