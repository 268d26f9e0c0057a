package io.nordario.app.domain.model

import java.io.Serializable

/**
 * プラン
 */
data class Plan(

    /**
     * プランID
     */
    val id: String,

    /**
     * ドキュメントを取得できるサービスのID
     */
    val documentSourcePlanId: String?,

    /**
     * 除外するドキュメントのタイプ
     */
    val excludeIdDocumentTypes: List<IdDocumentType>?
) : Serializable
