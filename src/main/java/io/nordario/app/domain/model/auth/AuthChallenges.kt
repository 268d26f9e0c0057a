package io.nordario.app.domain.model.auth

/**
 * ユーザー登録のチャレンジ
 */
data class UserRegistrationChallenge(
    override val id: String,
    override val challenge: String,
) : AuthChallenge

/**
 * ユーザー認証のチャレンジ
 */
data class UserAuthenticationChallenge(
    override val id: String,
    override val challenge: String,
) : AuthChallenge

/**
 * 個人情報アクセス認証のチャレンジ
 */
data class PersonalInformationAuthenticationChallenge(
    override val id: String,
    override val challenge: String,
) : AuthChallenge
