/*
 * Picks the camera shooting mode for a document capture step. The checks run in order: Other wins
 * when the current process flags it. Normal is used next if the device model is not in the
 * companion list and a document type was selected. Fallback covers everything else. The device
 * model comes from the constructor and defaults to Build.MODEL.
 */
package io.nordario.app.domain.application

import android.os.Build
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.document.ShootingMode

/**
 * サポート項目の振り分けを実施する。
 * @property isDevelop 本番用か開発用かのフラグ。
 */
class SupportPlan(
    private val isDevelop: Boolean = false,
    private val osVersion: String? = Build.VERSION.RELEASE,
    private val deviceModel: String? = Build.MODEL
) {

    /**
     * The when stops at the first true branch, so a process in other mode yields Other even on a
     * device listed as unsupported.
     */
    fun shootingMode(
        verificationStepManagement: VerificationStepManagement,
        selectedIdDocumentType: IdDocumentType? = null
    ): ShootingMode = when {
        isOtherAvailable(
            verificationStepManagement
        ) -> ShootingMode.Other
        isNormalAvailable(verificationStepManagement, selectedIdDocumentType) -> ShootingMode.Normal
        else -> ShootingMode.Fallback
    }

    /*
        その他が利用可能かどうかを判定する。
        [verificationStepManagement]その判定に必要なオプション項目。
     */
    private fun isOtherAvailable(verificationStepManagement: VerificationStepManagement): Boolean {
        // A null currentProcess and a null isOtherMode both compare unequal to true, so either
        // case reads as not available.
        return verificationStepManagement.currentProcess?.isOtherMode == true
    }

    /**
     * 通常が利用可能かどうかを判定する。
     * [selectedIdDocumentType] 判定に必要なオプション項目。選択された書類の種類を判定する。
    それ以外の項目は内部で使う値から判断する。
     */
    private fun isNormalAvailable(
        verificationStepManagement: VerificationStepManagement,
        selectedIdDocumentType: IdDocumentType?,
    ): Boolean {
        // Both sides are upper-cased so matching ignores case; for example a model reported as
        // "sh-52c" matches the entry "SH-52C". A null deviceModel stays null and matches nothing,
        // since the list holds only non-null strings.
        val mustUseFallBack = deviceListOfUnsupportedNormal.map { it.uppercase() }
            .contains(deviceModel?.uppercase())
        if (mustUseFallBack) {
            return false
        }

        return trustdockappNormalAvailableIdDocumentType(selectedIdDocumentType)
    }

    private fun trustdockappNormalAvailableIdDocumentType(selectedIdDocumentType: IdDocumentType?): Boolean = when (selectedIdDocumentType) {
        IdDocumentType.DriversLicense,
        IdDocumentType.Passport,
        IdDocumentType.IndividualNumberCard, IdDocumentType.ResidenceCard,
        IdDocumentType.SpecialPermanentResidentCertificate,
        IdDocumentType.BasicResidentRegistrationCard, IdDocumentType.DrivingHistoryCertificate,
        IdDocumentType.HealthInsuranceCard, IdDocumentType.IndividualNumberNotificationCard,
        IdDocumentType.ResidenceCertificate, IdDocumentType.MufgOAuth,
        -> true
        // With no document selected, Normal is not offered, so shootingMode falls through to
        // Fallback unless Other applies.
        null -> false
    }

    companion object {
        /**
         * Models listed here are kept off Normal whatever the document type; isNormalAvailable
         * compares them without regard to case.
         */
        private val deviceListOfUnsupportedNormal: List<String> = listOf(
            "M2010J19SG",
            "M2010J19SY",
            "J19S",
            "M2010J19SI",
            "SH-52C",
            "A202SH",
            "SH-51C",
            "SHG08",
            "A204SH",
            "SH-M26",
            "SH-54D",
            "SHG11",
            "SH-53C",
            "SHG10",
            "SH-M24",
            "A208SH",
            "SH-54B",
            "SHG05",
            "SH-RM19",
            "P780",
            "F-51B",
            "FCG01",
            "A101FC",
            "SO-53C",
            "SOG08",
            "A203SO",
            "ASUS_Z017DA",
            "ASUS_X00QD",
            "ASUS_I006D",
            "ASUS_AI2202",
            "SHG07",
            "SH-RM19s",
            "XIG02",
            "23076RA4BR",
            "XIG03",
            "XT2169-1",
            "XQ-DQ44",
            "XQ-DQ62",
            "SO-51D",
            "SOG10",
            "A301SO"
        )
    }
}
