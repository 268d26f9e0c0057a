/*
 * The identity document kinds that NordarioPlan.excludeIdDocumentTypes can list, kept so that
 * their names survive code shrinking.
 */
package io.nordario.sdk

import androidx.annotation.Keep

@Keep
enum class NordarioIdDocumentType {
    Passport,
    DriversLicense,
    IndividualNumberCard,
    BasicResidentRegistrationCard,
    ResidenceCard,
    DrivingHistoryCertificate,
    SpecialPermanentResidentCertificate,
    HealthInsuranceCard,
}
