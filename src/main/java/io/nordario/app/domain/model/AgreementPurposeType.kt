/*
 * Lists the purposes of use an agreement can name; one value, Serializable.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 利用目的のタイプ
 */
enum class AgreementPurposeType : Serializable {
    ForIdentityVerificationAtAccountOpening,
}
