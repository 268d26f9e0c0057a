/*
 * Wraps each value the app stores under a DataStoreKey in a typed subclass, so a caller builds one
 * variant and reads keyValue to get the key paired with its value. Because the class is sealed,
 * the when in keyValue must cover every variant, so adding a subclass without a mapping fails to
 * compile.
 */
package io.nordario.app.domain.model

import java.net.URI

sealed class DataStoreKeyValue {
    data class AgreementKeyValue(val agreement: Agreement) : DataStoreKeyValue()
    data class AccessTokenKeyValue(val accessToken: AccessToken) : DataStoreKeyValue()
    data class IdsKeyValue(val verificationParams: VerificationParams) : DataStoreKeyValue()
    data class VerificationStepManagementKeyValue(val verificationStepManagement: VerificationStepManagement) : DataStoreKeyValue()
    data class IDCaredKeyValue(val value: IDCard) : DataStoreKeyValue()
    data class PersonalInformationValue(val value: PersonalInformation) : DataStoreKeyValue()
    /**
     * This and the next variant both hold a plain String, so their types alone do not tell them
     * apart; the DataStoreKey chosen in keyValue does.
     */
    data class VerificationSubmissionInformationToken(val value: String) : DataStoreKeyValue()
    data class OidcAuthTransactionTicketId(val value: String) : DataStoreKeyValue()
    data class ShootingDataValue(val value: ShootingDataWrapper) : DataStoreKeyValue()
    data class VerificationConfigurationKeyValue(val value: VerificationConfiguration) : DataStoreKeyValue()
    data class IdDocumentTypeKeyValue(val value: IdDocumentType) : DataStoreKeyValue()
    /**
     * The URI may be null, and keyValue passes that null through as the pair's second element.
     */
    data class ReturnUriOnCompleteKeyValue(val value: URI?) : DataStoreKeyValue()

    /**
     * The second element is typed Any?, so code reading a value back must cast it to the type its
     * key implies.
     */
    val keyValue: Pair<DataStoreKey, Any?>
        get() =
            when (this) {
                is AgreementKeyValue -> DataStoreKey.Agreement to agreement
                is AccessTokenKeyValue -> DataStoreKey.AccessToken to accessToken
                is IdsKeyValue -> DataStoreKey.VerificationParams to verificationParams
                is VerificationStepManagementKeyValue -> DataStoreKey.VerificationStepManagement to verificationStepManagement
                is IDCaredKeyValue -> DataStoreKey.IDCard to value
                is PersonalInformationValue -> DataStoreKey.PersonalInformation to value
                is VerificationSubmissionInformationToken -> DataStoreKey.VerificationSubmissionInformationToken to value
                is OidcAuthTransactionTicketId -> DataStoreKey.OidcAuthTransactionTicketId to this
                is ShootingDataValue -> DataStoreKey.ShootingData to value
                is VerificationConfigurationKeyValue -> DataStoreKey.VerificationConfiguration to value
                is IdDocumentTypeKeyValue -> DataStoreKey.IdDocumentType to value
                is ReturnUriOnCompleteKeyValue -> DataStoreKey.ReturnUriOnComplete to value
            }
}
