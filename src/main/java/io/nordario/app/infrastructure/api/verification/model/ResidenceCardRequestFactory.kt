/*
 * Turns residence card data read from the IC chip into a flat list of multipart parts. The list
 * holds the card type, the two photo files, the chip's TIFF front image, an optional selfie,
 * residence fields and IC-only data. Base64 certificate and signature, version and info type code
 * follow. Optional values that are missing add no part, so the list length varies from card to
 * card. Nested sections use bracketed keys such as residence[address]. Helpers return an empty
 * list for a null section, so residenceCardParts can join every piece with +.
 */
package io.nordario.app.infrastructure.api.verification.model

import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard
import io.nordario.app.infrastructure.SupportMediaType
import io.nordario.app.infrastructure.datasource.MultipartPartFactory
import io.nordario.app.library.common.extension.toBase64NoWrap
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal object ResidenceCardRequestFactory {
    /**
     * Each of the two permission flags adds a part only when it is non-null. A null section, or
     * both flags null, yields an empty list.
     */
    fun permissionForOtherActivitiesParts(
        permissionForOtherActivities:
            ItrustEkycResidenceCard.PermissionForOtherActivities?,
    ): List<MultipartBody.Part> =
        permissionForOtherActivities?.let {
            listOfNotNull(
                it.permittedAccordingToPermit?.let {
                    MultipartPartFactory.createStringPart(
                        "permission_for_other_activities[permitted_according_to_permit]",
                        it,
                    )
                },
                it.permittedWithin28Hours?.let {
                    MultipartPartFactory.createStringPart(
                        "permission_for_other_activities[permitted_within_28_hours]", it)
                })
        } ?: emptyList()

    /**
     * Yields up to three parts, in the order address, code, date, and skips any null field.
     */
    fun residenceParts(
        residence: ItrustEkycResidenceCard.Residence?,
    ): List<MultipartBody.Part> = residence?.let {
        listOfNotNull(
            it.address?.let { MultipartPartFactory.createStringPart("residence[address]", it) },
            it.code?.let { MultipartPartFactory.createStringPart("residence[code]", it) },
            it.date?.let { MultipartPartFactory.createStringPart("residence[date]", it) },
        )
    } ?: emptyList()

    fun residenceCardParts(
        frontImage: File,
        backImage: File,
        residenceCard: ItrustEkycResidenceCard,
    ): List<MultipartBody.Part> {
        // 在留カードのみの情報
        val residenceCardIcOnlyDataParts: List<MultipartBody.Part> = residenceCard
            .residenceCardIcOnlyData
            ?.let {
                // When IC-only data exists, the extension-of-stay flag is always sent as its
                // toString text. When that data is absent, the section adds nothing.
                permissionForOtherActivitiesParts(it.permissionForOtherActivities) +
                    MultipartPartFactory.createStringPart(
                        "application_for_extension_of_period_of_stay",
                        it.applicationForExtensionOfPeriodOfStay.toString(),
                    )
            }
            ?: emptyList()

        // The when is used as an expression over the enum, so it must cover every CardType
        // constant to compile.
        val cardTypePart = MultipartPartFactory.createStringPart(
            "card_type",
            when (residenceCard.cardType) {
                ItrustEkycResidenceCard.CardType.RESIDENCE_CARD -> "residence_card"
                ItrustEkycResidenceCard.CardType.SPECIAL_PERMANENT_RESIDENT_CERTIFICATE -> {
                    "special_permanent_resident_certificate"
                }
                ItrustEkycResidenceCard.CardType.UNKNOWN -> "unknown"
            },
        )

        // Part order is card type, front photo, back photo, chip front TIFF, then the selfie,
        // which is dropped by listOfNotNull when null. Residence parts and IC-only parts come
        // after these.
        val cardParts =
            listOfNotNull(
                cardTypePart,
                MultipartPartFactory.createImagePart(frontImage, "front"),
                MultipartPartFactory.createImagePart(backImage, "back"),
                MultipartBody.Part.createFormData(
                    "ic_chip_front",
                    "ic_chip_front.tiff",
                    residenceCard.frontImage.toRequestBody(SupportMediaType.tiffImage)),
                residenceCard.selfieImage?.let {
                    MultipartBody.Part.createFormData(
                        "selfie",
                        "ic_selfie.jpg",
                        it.toRequestBody(SupportMediaType.jpegImage),
                    )
                }) +
                residenceParts(residenceCard.residence) +
                residenceCardIcOnlyDataParts

        val dataParts =
            listOfNotNull(
                residenceCard.certificate?.let { it.toBase64NoWrap() }?.let {
                    MultipartPartFactory.createStringPart(
                        "certificate", it)
                },
                residenceCard.signature?.let { it.toBase64NoWrap() }?.let {
                    MultipartPartFactory.createStringPart(
                        "signature", it)
                },
                MultipartPartFactory.createStringPart("version", residenceCard.version),
                MultipartPartFactory.createStringPart(
                    "card_info_type", residenceCard.infoType.code.toString()),
            )
        // All card parts come before the data parts in the returned list.
        return cardParts + dataParts
    }
}
