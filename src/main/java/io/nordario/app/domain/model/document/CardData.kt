package io.nordario.app.domain.model.document

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.IdDocumentType.BasicResidentRegistrationCard
import io.nordario.app.domain.model.IdDocumentType.DriversLicense
import io.nordario.app.domain.model.IdDocumentType.DrivingHistoryCertificate
import io.nordario.app.domain.model.IdDocumentType.HealthInsuranceCard
import io.nordario.app.domain.model.IdDocumentType.IndividualNumberCard
import io.nordario.app.domain.model.IdDocumentType.IndividualNumberNotificationCard
import io.nordario.app.domain.model.IdDocumentType.Passport
import io.nordario.app.domain.model.IdDocumentType.ResidenceCard
import io.nordario.app.domain.model.IdDocumentType.ResidenceCertificate
import io.nordario.app.domain.model.IdDocumentType.SpecialPermanentResidentCertificate
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_FEDERATION
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_IC_CHIP_READING
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_SELFIE_SHOOTING
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.domain.model.document.shooting.OAuthShootingData
import io.nordario.app.domain.model.document.type.BasicResidentRegistrationCardReaderData
import io.nordario.app.domain.model.document.type.DriversCardReaderData
import io.nordario.app.domain.model.document.type.DrivingHistoryCertificateReaderData
import io.nordario.app.domain.model.document.type.HealthInsuranceCardReaderData
import io.nordario.app.domain.model.document.type.IndividualNumberReaderData
import io.nordario.app.domain.model.document.type.IndividualNumberReaderDataBack
import io.nordario.app.domain.model.document.type.NotificationCardReaderData
import io.nordario.app.domain.model.document.type.PassportReaderData
import io.nordario.app.domain.model.document.type.ResidenceCertificateReaderData
import io.nordario.app.domain.model.document.type.ResistanceCardReaderData
import io.nordario.app.domain.model.document.type.SelfieCardData
import io.nordario.app.domain.model.document.type.SpecialPermanentResidentCertificateReaderData
import io.nordario.app.domain.model.document.type.SubDocumentReaderData
import io.nordario.app.domain.model.document.type.normal.BasicResidentRegistrationCardReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.DriversCardReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.DrivingHistoryCertificateReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberReaderDataNormalBack
import io.nordario.app.domain.model.document.type.normal.PassportReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.ResistanceCardReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.SelfieCardDataNormal
import io.nordario.app.domain.model.document.type.normal.SpecialPermanentResidentCertificateReaderDataNormal
import io.nordario.app.library.common.timber.Timber

/**
 * 撮影手法の選択
 *
 * @param processType プロセスのタイプ
 * @param idDocumentType 身分証のタイプ
 * @param shootingMode 撮影モード
 * */
fun choiceShooting(
    processType: ProcessType,
    idDocumentType: IdDocumentType? = null,
    shootingMode: ShootingMode,
): ShootingData {
    // The log line runs before dispatch, so the inputs are recorded even when the chosen branch
    // throws.
    Timber.d("shootingMode=$shootingMode, processType=$processType, idDocumentType=$idDocumentType")
    // This when has no else branch, so it must cover every ShootingMode value; adding a mode will
    // not compile until a branch is added here.
    return when (shootingMode) {
        ShootingMode.Normal -> normalVerificationProcess(processType, idDocumentType)
        ShootingMode.Fallback -> fallbackVerificationProcess(processType, idDocumentType)
        ShootingMode.Other -> otherVerificationProcess(processType, idDocumentType)
    }
}

/**
 * フォールバックの身分証撮影処理
 */
private fun fallbackVerificationProcess(
    processType: ProcessType,
    idDocumentType: IdDocumentType?
) = when (processType) {
    // Unlike the normal table, this table accepts a null document type instead of rejecting it.
    NORDARIO_ID_DOCUMENT_SHOOTING -> when (idDocumentType) {
        // A null type falls through to the driver's license case, so
        // choiceShooting(NORDARIO_ID_DOCUMENT_SHOOTING, shootingMode = ShootingMode.Fallback) with
        // no document type yields DriversCardReaderData.
        null,
        DriversLicense -> DriversCardReaderData() // 運転免許証
        Passport -> PassportReaderData() // パスポート
        IndividualNumberCard -> IndividualNumberReaderData() // マイナンバーカード
        BasicResidentRegistrationCard -> BasicResidentRegistrationCardReaderData() // 住民基本台帳カード
        ResidenceCard -> ResistanceCardReaderData() // 在留カード
        DrivingHistoryCertificate -> DrivingHistoryCertificateReaderData() // 運転経歴証明書
        SpecialPermanentResidentCertificate -> SpecialPermanentResidentCertificateReaderData() // 特別永住者証明書
        HealthInsuranceCard -> HealthInsuranceCardReaderData()
        ResidenceCertificate,
        IndividualNumberNotificationCard -> TODO()
        // An OAuth document type has no document photo step, so it is rejected as an illegal state
        // instead of being mapped.
        IdDocumentType.MufgOAuth -> throw AppError.IllegalState(AppErrorDetail("unexpected type: $processType, $idDocumentType"))
    }
    NORDARIO_SELFIE_SHOOTING -> SelfieCardData()
    // Fallback is passed explicitly so that a My Number card gets IndividualNumberReaderDataBack
    // rather than the Normal variant chosen by the parameter's default.
    NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> individualCardData(idDocumentType, ShootingMode.Fallback)
    NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> SubDocumentReaderData()
    // IC chip reading accepts only these two card types, whose readers receive the process type.
    // Any other type, null included, throws IllegalArgumentException.
    NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> when (idDocumentType) {
        // Passing processType is what separates this reader from the no-argument one built for
        // plain document shooting above.
        ResidenceCard -> ResistanceCardReaderData(processType)
        SpecialPermanentResidentCertificate -> SpecialPermanentResidentCertificateReaderData(processType)
        else -> throw IllegalArgumentException("NORDARIO_RESIDENCE_CARD_IC_CHIP_READINGでは $idDocumentType をサポートしていません ")
    }
    else -> TODO()
}

/**
 *  [IdDocumentType]と[ShootingMode]に応じたマイナンバー関連の書類データを返す
 */
private fun individualCardData(
    idDocumentType: IdDocumentType?,
    shootingMode: ShootingMode = ShootingMode.Normal
): CardData<out Page<*>> = when (idDocumentType) {
    // Only the My Number card depends on the mode. Normal, the default, gives
    // IndividualNumberReaderDataNormalBack; any other mode gives IndividualNumberReaderDataBack.
    IndividualNumberCard -> {
        when (shootingMode) {
            ShootingMode.Normal -> IndividualNumberReaderDataNormalBack()
            else -> IndividualNumberReaderDataBack()
        }
    }
    // Every other type, null included, falls to NotificationCardReaderData, so an unlisted type
    // yields the notification-card reader without raising an error.
    ResidenceCertificate -> ResidenceCertificateReaderData()
    else -> NotificationCardReaderData()
}

/**
 * 通常処理の身分証撮影処理
 */
private fun normalVerificationProcess(
    processType: ProcessType,
    idDocumentType: IdDocumentType?
): ShootingData = when (processType) {
    NORDARIO_ID_DOCUMENT_SHOOTING -> {
        when (idDocumentType) {
            IdDocumentType.IndividualNumberNotificationCard,
            IdDocumentType.ResidenceCertificate,
            null -> TODO("未対応の身分証")
            DriversLicense -> DriversCardReaderDataNormal() // 運転免許証
            Passport -> PassportReaderDataNormal() // パスポート
            IndividualNumberCard -> IndividualNumberReaderDataNormal() // マイナンバーカード
            BasicResidentRegistrationCard -> BasicResidentRegistrationCardReaderDataNormal() // 住民基本台帳カード
            ResidenceCard -> ResistanceCardReaderDataNormal() // 在留カード
            DrivingHistoryCertificate -> DrivingHistoryCertificateReaderDataNormal() // 運転経歴証明書
            SpecialPermanentResidentCertificate -> SpecialPermanentResidentCertificateReaderDataNormal() // 特別永住者証明書
            // No Normal variant is referenced for the health insurance card, so it gets the same
            // class as in the fallback table.
            HealthInsuranceCard -> HealthInsuranceCardReaderData()
            IdDocumentType.MufgOAuth -> throw AppError.IllegalState(AppErrorDetail("身分証撮影のないIdDocumentType"))
        }
    }
    // The selfie reader depends on the document. A health insurance card gets the plain
    // SelfieCardData, as in the fallback table; every other type, null included, gets
    // SelfieCardDataNormal.
    NORDARIO_SELFIE_SHOOTING -> when (idDocumentType) {
        HealthInsuranceCard -> SelfieCardData()
        else -> SelfieCardDataNormal()
    }
    // This call relies on the default Normal mode, so a My Number card yields
    // IndividualNumberReaderDataNormalBack here.
    NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> individualCardData(idDocumentType)
    NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> SubDocumentReaderData()
    NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> {
        when (idDocumentType) {
            // This mirrors the fallback table but uses the Normal reader classes, which are still
            // given the process type.
            ResidenceCard -> ResistanceCardReaderDataNormal(processType)
            SpecialPermanentResidentCertificate -> SpecialPermanentResidentCertificateReaderDataNormal(processType)
            else -> throw IllegalArgumentException("NORDARIO_RESIDENCE_CARD_IC_CHIP_READINGでは $idDocumentType をサポートしていません ")
        }
    }
    else -> TODO("追加前 processType=$processType")
}

/**
 * その他の身分証撮影処理
 */
private fun otherVerificationProcess(
    processType: ProcessType,
    idDocumentType: IdDocumentType?
): ShootingData = when (processType) {
    // Like the normal table, this call uses the default Normal mode, so a My Number card gets
    // IndividualNumberReaderDataNormalBack.
    NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> individualCardData(idDocumentType)
    NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> SubDocumentReaderData()
    // Chip reading ignores idDocumentType entirely, unlike the residence card chip step, which
    // requires a specific card type.
    NORDARIO_IC_CHIP_READING -> ICReadingShootingData()
    NORDARIO_FEDERATION -> OAuthShootingData(
        idDocumentType ?: throw AppError.IllegalState(AppErrorDetail("idDocumentTypeがnullになってはいけない")))
    else -> TODO()
}
