/*
 * Holds what was read from a residence card or special permanent resident certificate: card type,
 * front and optional selfie images, residence details, IC-only data, optional certificate and
 * signature bytes, a version string and an info status. The nested enums turn integer codes back
 * into entries through valueOf(code), and CardType also maps to IdDocumentType.
 */
package io.nordario.app.domain.model.nfc.jpki

import io.nordario.app.domain.model.IdDocumentType

/**
 * As a data class, equals and hashCode compare the ByteArray fields by reference, not by content.
 */
data class ItrustEkycResidenceCard(
    val cardType: CardType,
    val frontImage: ByteArray,
    val selfieImage: ByteArray? = null,
    val residence: Residence?,
    val residenceCardIcOnlyData: ResidenceCardIcOnlyData?,
    val certificate: ByteArray? = null,
    val signature: ByteArray? = null,
    val version: String,
    val infoType: InfoType = InfoType.NORMAL_OR_FAILED,
) {

    enum class CardType(val code: Int) {
        UNKNOWN(0),
        RESIDENCE_CARD(1),
        SPECIAL_PERMANENT_RESIDENT_CERTIFICATE(2),
        ;

        /**
         * UNKNOWN gives null, so callers must handle a card with no document type.
         */
        fun toIdDocumentType(): IdDocumentType? {
            return when (this) {
                UNKNOWN -> null
                RESIDENCE_CARD -> IdDocumentType.ResidenceCard
                SPECIAL_PERMANENT_RESIDENT_CERTIFICATE -> IdDocumentType.SpecialPermanentResidentCertificate
            }
        }

        companion object {
            /**
             * This overloads the generated valueOf(String) and returns null instead of throwing
             * for an unlisted code, so code 3 gives null.
             */
            fun valueOf(code: Int): CardType? =
                CardType.entries.find { it.code == code }
        }
    }

    /**
     * Every field defaults to null, so Residence() is valid when nothing is known.
     */
    data class Residence(
        val address: String? = null,
        val code: String? = null,
        val date: String? = null,
    )

    data class ResidenceCardIcOnlyData(
        val permissionForOtherActivities: PermissionForOtherActivities?,
        val applicationForExtensionOfPeriodOfStay: Boolean?,
    )

    data class PermissionForOtherActivities(
        // 28時間以内の許可
        val permittedWithin28Hours: String? = null,
        // 許可書に記載された資格外活動名
        val permittedAccordingToPermit: String? = null,
    )

    enum class InfoType(val code: Int) {
        /**
         * This is the default infoType for the card when none is given.
         */
        NORMAL_OR_FAILED(0),
        UNDER_16_YEARS_OLD(1),
        MISSING_CHECK_CODE_OR_PUBLIC_CERT(2),
        ;

        companion object {
            fun valueOf(code: Int): InfoType? =
                InfoType.entries.find { it.code == code }
        }
    }
}
