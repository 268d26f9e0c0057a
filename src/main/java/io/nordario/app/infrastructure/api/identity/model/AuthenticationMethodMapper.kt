/*
 * Maps a domain AuthenticationMethodType onto the identity API's AuthenticationMethod.Type and
 * wraps it in a PersonalInformationAuthenticationRequestParameter for the request body.
 */
package io.nordario.app.infrastructure.api.identity.model

import io.nordario.app.domain.model.AuthenticationMethodType
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthenticationMethodMapper private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    fun fromModel(authenticationMethodType: AuthenticationMethodType): PersonalInformationAuthenticationRequestParameter {
        // The when is an expression with no else, so it must cover every enum value, and a new
        // AuthenticationMethodType fails to compile until it gets a branch here.
        val authenticationMethod = when (authenticationMethodType) {
            AuthenticationMethodType.MyNumberCard -> AuthenticationMethod.Type.MyNumberCard
            AuthenticationMethodType.PublicIdentification -> AuthenticationMethod.Type.PublicIdentification
            AuthenticationMethodType.BankOrMobileCarrier -> TODO("未対応の認証方法です。")
            AuthenticationMethodType.DriversLicense -> TODO("未対応の認証方法です。")
        }
        return PersonalInformationAuthenticationRequestParameter(authenticationMethod)
    }
}
