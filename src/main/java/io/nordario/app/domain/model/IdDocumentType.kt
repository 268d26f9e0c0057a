/*
 * Lists eleven document kinds. Names convert with valueOf, so renaming a constant changes the API
 * value it matches, and an unknown name makes valueOf throw.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 身分証の種類。名前は API の値と対応し、`valueOf(name)` で相互に変換される。
 */
enum class IdDocumentType : Serializable {
    DriversLicense,
    Passport,
    IndividualNumberCard,
    ResidenceCard,
    SpecialPermanentResidentCertificate,
    BasicResidentRegistrationCard,
    DrivingHistoryCertificate,
    HealthInsuranceCard,
    IndividualNumberNotificationCard,
    ResidenceCertificate,
    MufgOAuth,
}
