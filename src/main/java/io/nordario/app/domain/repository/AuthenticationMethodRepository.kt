package io.nordario.app.domain.repository

import io.nordario.app.domain.model.AuthenticationMethodType

/**
 * 使用者アカウント認証方法のレポジトリ
 */
interface AuthenticationMethodRepository {
    /**
     * 本人性確認済み状態の使用者アカウントで使用可能な認証方法を取得する
     *
     * @return 本人性確認済み状態の使用者アカウントで使用可能な認証方法
     */
    fun getList(): List<AuthenticationMethodType>
}
