package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue

/**
 * データストアの共通レポジトリ
 */
interface CommonDataStoreRepository {
    /**
     * 入力されたキーに紐づく値を取得する
     *
     * @param key キー
     * @return キーに紐づく値
     */
    fun get(key: DataStoreKey): Any?

    /**
     * 新たに値を登録する
     *
     * @param keyValue キーと値
     */
    fun put(key: DataStoreKeyValue)

    /**
     * 入力されたキーに紐づく値を削除する
     *
     * @param key キー
     */
    fun remove(key: DataStoreKey)
}
