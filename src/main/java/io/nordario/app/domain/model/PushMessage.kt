/*
 * Holds one push notification's title and text, plus a fixed notification id.
 */
package io.nordario.app.domain.model

/**
 * プッシュ通知
 */
data class PushMessage(

    /**
     * タイトル
     */
    val title: String,

    /**
     * メッセージ
     */
    val message: String
) {
    companion object {
        const val NOTIFICATION_ID = 1
    }
}
