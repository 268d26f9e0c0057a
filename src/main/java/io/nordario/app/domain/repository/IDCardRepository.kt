package io.nordario.app.domain.repository

import io.nordario.app.domain.model.IDCard
import io.nordario.app.domain.model.IDCardDetail
import io.nordario.app.domain.model.PersonalInformation
import io.nordario.app.domain.model.UpdateConfirmation

/**
 * 本人性確認ID カードのレポジトリ
 */
interface IDCardRepository {
    /**
     * 本人性確認ID カードの新規作成を実行する
     *
     * @param id 本人性確認ID カードを作成するための本人性確認ID カード申請結果トークン
     * @param personalInformation 個人情報情報
     * @return 本人性確認ID カード
     */
    suspend fun create(id: String, personalInformation: PersonalInformation): IDCard

    /**
     * 本人性確認ID カードの更新を可能かどうかを検証する
     *
     * @param id 本人性確認ID カードを作成するための本人性確認ID カード申請結果トークン
     * @return 本人性確認ID カードの更新可否情報
     */
    suspend fun confirmUpdatePossible(id: String): UpdateConfirmation

    /**
     * 本人性確認ID カードを更新する
     *
     * @param id 本人性確認ID カードを作成するための本人性確認ID カード申請結果トークン
     * @return 本人性確認ID カード
     */
    suspend fun update(id: String): IDCard

    /**
     * 本人性確認ID カードを取得する
     *
     * @return 本人性確認ID カード
     */
    suspend fun fetch(): IDCard

    /**
     * 本人性確認ID カード情報を取得する
     *
     * @return 本人性確認ID カード情報
     */
    suspend fun detail(): IDCardDetail
}
