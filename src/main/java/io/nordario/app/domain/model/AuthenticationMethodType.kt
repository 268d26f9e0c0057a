/*
 * Lists the four identity verification methods as a Serializable enum.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 本人確認の方法
 */
enum class AuthenticationMethodType : Serializable {
    MyNumberCard,
    PublicIdentification,
    DriversLicense,
    BankOrMobileCarrier,
}
