package io.nordario.app.infrastructure.api.verification

import io.nordario.app.infrastructure.api.verification.model.DataHashEntity
import io.nordario.app.infrastructure.api.verification.model.FaceDirectionPatternEntity
import io.nordario.app.infrastructure.api.verification.model.FaceDirectionsPatternEntity
import io.nordario.app.infrastructure.api.verification.model.MarkPatternResponseEntity
import io.nordario.app.infrastructure.api.verification.model.SdkStartSubmissionRequestParameter
import io.nordario.app.infrastructure.api.verification.model.SelfieRequestEntity
import io.nordario.app.infrastructure.api.verification.model.SelfieShootingTextPatternEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioDocumentShootingEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioSelfieShootingEntity
import io.nordario.app.infrastructure.api.verification.model.NordaRioJpkiChallengeResponse
import io.nordario.app.infrastructure.api.verification.model.NordaRioJpkiTbsRawDataResponse
import io.nordario.app.infrastructure.api.verification.model.NordarioIdDocumentShootingTypeRequestEntity
import io.nordario.app.infrastructure.api.verification.model.NordarioJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.NordarioTisJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.VerificationConfigurationEntity
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionInformation
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionResponse
import io.nordario.app.infrastructure.api.verification.model.WritableTextPatternResponseEntity

import ml.a_2
import ml.b_2
import ml.f_2
import ml.i_2
import ml.k_2
import ml.l_2
import ml.o_2
import ml.p
import ml.q_2
import ml.r_2
import ml.s_2

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Paths for each process stage share a prefix: the bare path goes with a start call, subpaths
 * carry data or patterns, and /completion goes with a complete call. The path id is always a
 * submission id, except in createVerificationSubmission, which takes a verification public id. Two
 * pairs of methods share one path with different parameters: uploadSelfieRandomness and
 * uploadSelfieRandomnessParts, and the two face direction pattern calls. Some uploads take
 * nullable parts, such as the lists and single part in uploadIdDocumentData and the part in
 * uploadIcChipReadingData, so callers may leave those out.
 */
interface VerificationApi {
    /**
     * 審査申し込みの作成
     * @param verificationPublicId 審査ID
     * @param body 審査申し込み作成リクエスト
     * @return 審査申し込みレスポンス
     */
    @o_2("/v1/verifications/{public_id}/submissions")
    @k_2("Content-Type: application/json")
    suspend fun createVerificationSubmission(
        @s_2("public_id") verificationPublicId: String,
        @a_2 body: SdkStartSubmissionRequestParameter
    ): VerificationSubmissionResponse

    /**
     * Unlike the process endpoints, this call and the configuration call below take no id and no
     * body.
     */
    @f_2("/v1/verification_submission_information")
    suspend fun getVerificationSubmissionInformation(): VerificationSubmissionInformation

    @f_2("/v1/configuration")
    suspend fun getVerificationConfiguration(): VerificationConfigurationEntity

    /**
     * 書類返信の開始
     * - IDドキュメントの撮影の開始
     */
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting")
    @k_2("Content-Type: application/json")
    suspend fun startNordarioDocumentShooting(
        @s_2("id") submissionId: String,
        @a_2 params: StartNordarioDocumentShootingEntity
    )

    /**
     * 書類返信の開始
     * - IcChipReadingを開始
     */
    @p("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading")
    suspend fun startIcChipReading(@s_2("id") submissionId: String)

    /**
     * 書類返信の開始
     * - ResidenceCardIc Chip Readingを開始
     */
    @p("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading")
    suspend fun startResidenceCardIcChipReading(@s_2("id") submissionId: String)

    /**
     * Unlike startNordarioDocumentShooting and startNordarioSelfieShooting, this start call and
     * the supplemental one below send no body.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting")
    suspend fun startIndividualNumberDocumentShooting(@s_2("id") submissionId: String)

    @p("/v1/verification_submission_processes/{id}/nordario_supplemental_document_shooting")
    suspend fun startSubDocumentShooting(@s_2("id") submissionId: String)

    /**
     * NordarioIdDocumentShootingの厚みの画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/thickness")
    suspend fun uploadIdDocumentThickness(
        @s_2("id") submissionId: String,
        @q_2 part: MultipartBody.Part
    )

    /**
     * NordarioIdDocumentShootingのData
     * @param submissionId 申し込みID
     * @param parts 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/data")
    suspend fun uploadIdDocumentData(
        @s_2("id") submissionId: String,
        @q_2 imageParts: List<MultipartBody.Part>,
        @q_2 parts: List<MultipartBody.Part>?,
        @q_2 part: MultipartBody.Part?
    )

    /**
     * NordarioIdDocumentShootingの表・裏アップロード
     * @param submissionId 申し込みID
     * @param frontPart 表面ファイル
     * @param backPart 裏面ファイル
     * @param data データ
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/front_back")
    suspend fun uploadIdDocumentFrontBack(
        @s_2("id") submissionId: String,
        @q_2 frontPart: List<MultipartBody.Part>,
        @q_2 backPart: List<MultipartBody.Part>,
        @q_2 data: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/randomness")
    suspend fun submitRandomnessDocuments(
        @s_2("id") submissionId: String,
        @q_2 part: List<MultipartBody.Part>
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/turnover")
    suspend fun uploadIdDocumentTurnover(
        @s_2("id") submissionId: String,
        @q_2 part: MultipartBody.Part,
        @q_2 part2: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_supplemental_document_shooting/data")
    suspend fun uploadSupplementalDocumentData(
        @s_2("id") submissionId: String,
        @q_2 part: List<MultipartBody.Part>
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting/data")
    suspend fun uploadIndividualNumberDocumentData(
        @s_2("id") submissionId: String,
        @q_2 part: List<MultipartBody.Part>
    )

    /**
     * ICチップリーディング
     * @param submissionId 申し込みID
     * @param textPart テキスト
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading/data")
    suspend fun uploadIcChipReadingData(
        @s_2("id") submissionId: String,
        @r_2 textPart: Map<String, @JvmSuppressWildcards RequestBody>,
        @q_2 part: MultipartBody.Part?,
    )

    /**
     * 在留カードICチップリーディング
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/data")
    suspend fun uploadResidenceCardIcChipReadingData(
        @s_2("id") submissionId: String,
        @q_2 part: List<MultipartBody.Part>
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/data")
    suspend fun uploadSelfieData(
        @s_2("id") submissionId: String,
        @q_2 part: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/face")
    suspend fun uploadSelfieFace(
        @s_2("id") submissionId: String,
        @q_2 part: MultipartBody.Part
    )

    /**
     * 書類返信の開始
     * - Selfieの撮影の開始
     */
    @k_2("Content-Type: application/json")
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting")
    suspend fun startNordarioSelfieShooting(
        @s_2("id") submissionId: String,
        @a_2 params: StartNordarioSelfieShootingEntity
    )

    /**
     * The language tag is passed per call as an Accept-Language header value, so each caller
     * chooses it; the other pattern calls take no such header.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/text_pattern")
    suspend fun createSelfieShootingTextPattern(
        @s_2("id") submissionId: String,
        @i_2("Accept-Language") acceptLanguage: String
    ): SelfieShootingTextPatternEntity

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/randomness")
    suspend fun uploadSelfieRandomness(
        @s_2("id") submissionId: String,
        @q_2 part: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param parts 画像ファイル
     * @param part データ
     */
    @l_2
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/randomness")
    suspend fun uploadSelfieRandomnessParts(
        @s_2("id") submissionId: String,
        @q_2 parts: List<MultipartBody.Part>,
        @q_2 part: MultipartBody.Part
    )

    /**
     * Pairs with startNordarioSelfieShooting on the same nordario_selfie_shooting prefix, as
     * each stage's complete call does with its start call.
     */
    @o_2("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/completion")
    suspend fun completeNordarioSelfieShooting(@s_2("id") submissionId: String)

    /**
     * Sits under verification_submissions, not the per-process prefix, like
     * completeVerificationSubmission and deleteVerificationSubmission; the id is the submission's
     * own.
     */
    @o_2("/v1/verification_submissions/{id}/data_hashes")
    suspend fun submitDataHashes(
        @s_2("id") submissionId: String,
        @a_2 body: DataHashEntity
    )

    /**
     * The selfie and ID document writable text patterns decode into the same
     * WritableTextPatternResponseEntity; only the stage segment of the path differs.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/writable_text_pattern")
    suspend fun createSelfieWritableTextPattern(
        @s_2("id") submissionId: String
    ): WritableTextPatternResponseEntity

    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/writable_text_pattern")
    suspend fun createWritableTextPattern(
        @s_2("id") submissionId: String
    ): WritableTextPatternResponseEntity

    /**
     * Mark patterns exist only under the ID document stage path.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/mark_pattern")
    suspend fun createMarkPattern(
        @s_2("id") submissionId: String
    ): MarkPatternResponseEntity

    /**
     * NordarioIdDocumentShootingの撮影種類の選択
     * @param submissionId 申し込みID
     * @param body 撮影種類の選択
     */
    @k_2("Content-Type: application/json")
    @p("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/type")
    suspend fun updateIdDocumentShootingType(
        @s_2("id") submissionId: String,
        @a_2 body: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * The IC chip, residence card and individual number type calls all reuse
     * NordarioIdDocumentShootingTypeRequestEntity as their body, so a change to that entity
     * changes all four type requests.
     */
    @k_2("Content-Type: application/json")
    @p("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading/type")
    suspend fun updateIcChipReadingType(
        @s_2("id") submissionId: String,
        @a_2 body: NordarioIdDocumentShootingTypeRequestEntity
    )

    @k_2("Content-Type: application/json")
    @p("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/type")
    suspend fun updateResidenceCardIcChipReadingType(
        @s_2("id") submissionId: String,
        @a_2 body: NordarioIdDocumentShootingTypeRequestEntity
    )

    @k_2("Content-Type: application/json")
    @p("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting/type")
    suspend fun updateIndividualNumberDocumentShootingType(
        @s_2("id") submissionId: String,
        @a_2 body: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * NordarioIdDocumentShootingの完了
     * @param submissionId 申し込みID
     */
    @o_2("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/completion")
    suspend fun completeNordarioDocumentShooting(@s_2("id") submissionId: String)

    /**
     * Each stage's completion takes only the submission id; any data for that stage goes through
     * its own upload calls.
     */
    @o_2("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting/completion")
    suspend fun completeIndividualNumberDocumentShooting(@s_2("id") submissionId: String)

    @o_2("/v1/verification_submission_processes/{id}/nordario_supplemental_document_shooting/completion")
    suspend fun completeSubDocumentShooting(@s_2("id") submissionId: String)

    @o_2("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading/completion")
    suspend fun completeIcChipReading(@s_2("id") submissionId: String)

    @o_2("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/completion")
    suspend fun completeResidenceCardIcChipReading(@s_2("id") submissionId: String)

    /**
     * 顔の向きパターンの作成
     * @return 顔の向きパターン
     */
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/face_direction_pattern")
    suspend fun createFaceDirectionPattern(@s_2("id") submissionId: String): FaceDirectionPatternEntity

    /**
     * Same path as createFaceDirectionPattern, but this variant sends a SelfieRequestEntity body
     * and decodes a FaceDirectionsPatternEntity, so a path change must be made in both.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/face_direction_pattern")
    suspend fun createSelfieFaceDirectionsPattern(@s_2("id") submissionId: String, @a_2 params: SelfieRequestEntity): FaceDirectionsPatternEntity

    /**
     * 審査申し込みの完了
     * @param submissionId 申し込みID
     */
    @o_2("/v1/verification_submissions/{id}/completion")
    suspend fun completeVerificationSubmission(@s_2("id") submissionId: String)

    @p("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/liveness")
    @l_2
    suspend fun uploadSelfieLiveness(@s_2("id") submissionId: String, @q_2 part: MultipartBody.Part)

    /**
     * The nordario_jpki calls follow a start, challenge, data, tbs_raw_data and completion
     * naming; the tis_jpki block below repeats it on its own prefix.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_jpki")
    suspend fun startNordarioJpki(@s_2("id") submissionId: String)

    /**
     * Both JPKI prefixes decode the challenge into NordaRioJpkiChallengeResponse.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_jpki/challenge")
    suspend fun createNordarioJpkiChallenge(@s_2("id") submissionId: String): NordaRioJpkiChallengeResponse

    /**
     * Body type differs between prefixes: NordarioJpkiDocumentsRequestParameter here,
     * NordarioTisJpkiDocumentsRequestParameter for tis_jpki.
     */
    @p("/v1/verification_submission_processes/{id}/nordario_jpki/data")
    suspend fun submitNordarioJpkiDocuments(@s_2("id") submissionId: String, @a_2 params: NordarioJpkiDocumentsRequestParameter)

    /**
     * Both prefixes decode the raw data into NordaRioJpkiTbsRawDataResponse.
     */
    @f_2("/v1/verification_submission_processes/{id}/nordario_jpki/tbs_raw_data")
    suspend fun fetchNordarioJpkiTbsRawData(@s_2("id") submissionId: String): NordaRioJpkiTbsRawDataResponse

    @o_2("/v1/verification_submission_processes/{id}/nordario_jpki/completion")
    suspend fun completeNordarioJpki(@s_2("id") submissionId: String)

    @p("/v1/verification_submission_processes/{id}/tis_jpki")
    suspend fun startNordarioTisJpki(@s_2("id") submissionId: String)

    @p("/v1/verification_submission_processes/{id}/tis_jpki/challenge")
    suspend fun createNordarioTisJpkiChallenge(@s_2("id") submissionId: String): NordaRioJpkiChallengeResponse

    /**
     * Must send the tis-specific parameter type; the shared challenge and raw data responses do
     * not make the data bodies interchangeable.
     */
    @p("/v1/verification_submission_processes/{id}/tis_jpki/data")
    suspend fun submitNordarioTisJpkiDocuments(@s_2("id") submissionId: String, @a_2 params: NordarioTisJpkiDocumentsRequestParameter)

    @f_2("/v1/verification_submission_processes/{id}/tis_jpki/tbs_raw_data")
    suspend fun fetchNordarioTisJpkiTbsRawData(@s_2("id") submissionId: String): NordaRioJpkiTbsRawDataResponse

    @o_2("/v1/verification_submission_processes/{id}/tis_jpki/completion")
    suspend fun completeNordarioTisJpki(@s_2("id") submissionId: String)

    /**
     * Targets the submission itself, not one of its processes, with the same id used by the
     * completion and data hash calls.
     */
    @b_2("/v1/verification_submissions/{id}")
    suspend fun deleteVerificationSubmission(@s_2("id") submissionId: String)
}
