package io.nordario.app.domain.repository

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.DetectedFramePoint
import io.nordario.app.domain.model.DetectedTime
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.WritableTextPattern

import java.io.File

/**
 * 本人性確認書類の撮影のレポジトリ
 */
@Suppress("LongParameterList", "TooManyFunctions")
interface IdDocumentShootingRepository {
    /**
     * 本人性確認書類の撮影情報を取得する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @return 本人性確認に関する合意事項の文字列
     */
    suspend fun fetchSubmissionInformation(token: String?): Agreement

    /**
     * 本人性確認書類の撮影セッションを開始する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param plans 撮影したい本人性確認書類の撮影パターン
     * @return 本人性確認書類撮影ステップ情報
     */
    suspend fun startVerificationSubmission(token: String, plans: List<Plan>?): VerificationStepManagement

    /**
     * 本人性確認に関する合意を同意する
     *
     * @param agreement 本人性確認書類撮影のための同意判定情報
     * @return 本人性確認書類撮影のための同意結果
     */
    suspend fun submitVerificationAgreement(agreement: Agreement): SubmissionAgreement

    /**
     * 本人性確認書類の撮影を完了する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @return 本人性確認完了ステータス
     */
    suspend fun completeVerificationSubmission(token: String): VerificationSubmissionCompletion

    /**
     * 本人性確認書類の撮影セッションをキャンセルする
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     */
    suspend fun cancelSubmission(token: String)

    /**
     * ID撮影を開始する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param flag 表面のみ撮影する場合に`true`
     */
    suspend fun startNordarioDocumentShooting(processId: String, hasSimplifiedIdDocument: Boolean)

    /**
     * 証明書にする種類を指定して、ID撮影を開始する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param idDocumentType 書類別のレイアウト判定をするための書類種類
     */
    suspend fun startNordarioDocumentShootingType(processId: String, type: IdDocumentType)

    /**
     * 厚み撮影のファイルをアップロードする
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param document 撮影画像
     */
    suspend fun submitThicknessDocuments(processId: String, thicknessImage: File)

    /**
     * 撮影してファイルをアップロードする
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param frontBackThicknessShootingImage 表面・裏面・厚みの撮影画像
     */
    @Suppress("CommentOverPrivateProperty")
    suspend fun submitFrontBackThicknessDocuments(
        id: String,
        frontBackThicknessShootingImage: ShootingImage.FrontBackThicknessShootingImage
    )

    /**
     * 撮影してファイルをアップロードする
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param frontDocument 表面
     * @param backDocument 裏面
     * @param detectedFramePoint 検出された枠の座標
     */
    @Suppress("CommentOverPrivateProperty")
    suspend fun submitFrontBackDocuments(
        processId: String,
        frontImages: List<File>,
        backImages: List<File>,
        framePoint: DetectedFramePoint
    )

    /**
     * ユーザーのランダマイゼーション画像を表面も裏面と送信
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param randomnessImages ランダマイゼーション画像
     */
    @Suppress("CommentOverPrivateProperty")
    suspend fun submitRandomnessDocuments(
        processId: String,
        randomnessImages: List<File>
    )

    /**
     * 動画タイムスタンプをアップロード
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param file ビデオのタイムスタンプ画像
     * @param detectedTime ビデオのタイムスタンプ
     */
    suspend fun submitTurnoverDocuments(processId: String, video: File, detectedTime: DetectedTime)

    /**
     * 本人性確認書類の撮影を完了する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     */
    suspend fun completeNordarioDocumentShooting(processId: String)

    /**
     * 個人番号書類の撮影セッションを開始する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     */
    suspend fun startIndividualNumberDocumentShooting(id: String)

    /**
     * 個人番号書類の種類を指定して、個人番号書類の撮影を開始する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param idDocumentType 書類別のレイアウト判定をするための書類種類
     */
    suspend fun submitIndividualNumberDocumentShootingType(id: String, idDocumentType: IdDocumentType)

    /**
     * 個人番号書類の撮影してファイルをアップロードする
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param shootingResultFrontBack 個人番号書類の撮影結果表面裏面
     */
    @Suppress("CommentOverPrivateProperty")
    suspend fun submitIndividualNumberDocumentShooting(
        id: String,
        shootingResultFrontBack: ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage
    )

    /**
     * 個人番号書類の撮影を完了する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     */
    suspend fun completeIndividualNumberDocumentShooting(id: String)

    /**
     * レイアウト判定を作成する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @return 筆記用具で印をつけたパターン
     */
    suspend fun createMarkPattern(id: String): MarkPattern

    /**
     * 文字認識を作成する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @return 筆記用具で文字を書いたパターン
     */
    suspend fun createWritableTextPattern(id: String): WritableTextPattern
}
