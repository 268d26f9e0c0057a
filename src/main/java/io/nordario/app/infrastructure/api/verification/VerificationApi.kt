/*
 * Declares the verification HTTP endpoints that Retrofit turns into suspend calls. A submission is
 * created under a verification public id. Each capture stage (ID document, selfie, IC chip,
 * residence card IC chip, individual number document, supplemental document and the two JPKI
 * flows) is then opened with a PUT on /v1/verification_submission_processes/{id}/<stage>, fed
 * through PUT sub-paths carrying multipart files or JSON, and closed with a POST to its completion
 * path. Submission-wide calls for data hashes, completion and deletion use
 * /v1/verification_submissions/{id} instead. The interface keeps no state, so the order of these
 * calls is left to its callers.
 */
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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface VerificationApi {
    /**
     * 審査申し込みの作成
     * @param verificationPublicId 審査ID
     * @param body 審査申し込み作成リクエスト
     * @return 審査申し込みレスポンス
     */
    @POST("/v1/verifications/{public_id}/submissions")
    @Headers("Content-Type: application/json")
    suspend fun createVerificationSubmission(
        @Path("public_id") verificationPublicId: String,
        @Body body: SdkStartSubmissionRequestParameter
    ): VerificationSubmissionResponse

    /**
     * Carries no path id, header or body, unlike the submission-scoped calls; only the fixed path
     * and whatever the shared client adds go out.
     */
    @GET("/v1/verification_submission_information")
    suspend fun getVerificationSubmissionInformation(): VerificationSubmissionInformation

    /**
     * Like the call above it needs no id, so it can run before any submission exists. The response
     * is decoded into VerificationConfigurationEntity by the client's converter.
     */
    @GET("/v1/configuration")
    suspend fun getVerificationConfiguration(): VerificationConfigurationEntity

    /**
     * 書類返信の開始
     * - IDドキュメントの撮影の開始
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting")
    @Headers("Content-Type: application/json")
    suspend fun startNordarioDocumentShooting(
        @Path("id") submissionId: String,
        @Body params: StartNordarioDocumentShootingEntity
    )

    /**
     * 書類返信の開始
     * - IcChipReadingを開始
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading")
    suspend fun startIcChipReading(@Path("id") submissionId: String)

    /**
     * 書類返信の開始
     * - ResidenceCardIc Chip Readingを開始
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading")
    suspend fun startResidenceCardIcChipReading(@Path("id") submissionId: String)

    /**
     * Unlike startNordarioDocumentShooting and startNordarioSelfieShooting, this start call and
     * the supplemental one below send no body.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting")
    suspend fun startIndividualNumberDocumentShooting(@Path("id") submissionId: String)

    /**
     * Named Sub in code but targets the supplemental_document path. Its upload is
     * uploadSupplementalDocumentData, and it is closed by completeSubDocumentShooting.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_supplemental_document_shooting")
    suspend fun startSubDocumentShooting(@Path("id") submissionId: String)

    /**
     * NordarioIdDocumentShootingの厚みの画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/thickness")
    suspend fun uploadIdDocumentThickness(
        @Path("id") submissionId: String,
        @Part part: MultipartBody.Part
    )

    /**
     * NordarioIdDocumentShootingのData
     * @param submissionId 申し込みID
     * @param parts 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/data")
    suspend fun uploadIdDocumentData(
        @Path("id") submissionId: String,
        @Part imageParts: List<MultipartBody.Part>,
        @Part parts: List<MultipartBody.Part>?,
        @Part part: MultipartBody.Part?
    )

    /**
     * NordarioIdDocumentShootingの表・裏アップロード
     * @param submissionId 申し込みID
     * @param frontPart 表面ファイル
     * @param backPart 裏面ファイル
     * @param data データ
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/front_back")
    suspend fun uploadIdDocumentFrontBack(
        @Path("id") submissionId: String,
        @Part frontPart: List<MultipartBody.Part>,
        @Part backPart: List<MultipartBody.Part>,
        @Part data: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/randomness")
    suspend fun submitRandomnessDocuments(
        @Path("id") submissionId: String,
        @Part part: List<MultipartBody.Part>
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/turnover")
    suspend fun uploadIdDocumentTurnover(
        @Path("id") submissionId: String,
        @Part part: MultipartBody.Part,
        @Part part2: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_supplemental_document_shooting/data")
    suspend fun uploadSupplementalDocumentData(
        @Path("id") submissionId: String,
        @Part part: List<MultipartBody.Part>
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting/data")
    suspend fun uploadIndividualNumberDocumentData(
        @Path("id") submissionId: String,
        @Part part: List<MultipartBody.Part>
    )

    /**
     * ICチップリーディング
     * @param submissionId 申し込みID
     * @param textPart テキスト
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading/data")
    suspend fun uploadIcChipReadingData(
        @Path("id") submissionId: String,
        @PartMap textPart: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part part: MultipartBody.Part?,
    )

    /**
     * 在留カードICチップリーディング
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/data")
    suspend fun uploadResidenceCardIcChipReadingData(
        @Path("id") submissionId: String,
        @Part part: List<MultipartBody.Part>
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/data")
    suspend fun uploadSelfieData(
        @Path("id") submissionId: String,
        @Part part: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/face")
    suspend fun uploadSelfieFace(
        @Path("id") submissionId: String,
        @Part part: MultipartBody.Part
    )

    /**
     * 書類返信の開始
     * - Selfieの撮影の開始
     */
    @Headers("Content-Type: application/json")
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting")
    suspend fun startNordarioSelfieShooting(
        @Path("id") submissionId: String,
        @Body params: StartNordarioSelfieShootingEntity
    )

    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/text_pattern")
    suspend fun createSelfieShootingTextPattern(
        @Path("id") submissionId: String,
        @Header("Accept-Language") acceptLanguage: String
    ): SelfieShootingTextPatternEntity

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param part 画像ファイル
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/randomness")
    suspend fun uploadSelfieRandomness(
        @Path("id") submissionId: String,
        @Part part: MultipartBody.Part
    )

    /**
     * 画像アップロード
     * @param submissionId 申し込みID
     * @param parts 画像ファイル
     * @param part データ
     */
    @Multipart
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/randomness")
    suspend fun uploadSelfieRandomnessParts(
        @Path("id") submissionId: String,
        @Part parts: List<MultipartBody.Part>,
        @Part part: MultipartBody.Part
    )

    /**
     * Pairs with startNordarioSelfieShooting on the same nordario_selfie_shooting prefix, as
     * each stage's complete call does with its start call.
     */
    @POST("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/completion")
    suspend fun completeNordarioSelfieShooting(@Path("id") submissionId: String)

    /**
     * Scoped to the submission rather than to a stage process, and sent as a POST. With no fixed
     * Content-Type header here, the body's media type comes from the converter that serializes
     * DataHashEntity.
     */
    @POST("/v1/verification_submissions/{id}/data_hashes")
    suspend fun submitDataHashes(
        @Path("id") submissionId: String,
        @Body body: DataHashEntity
    )

    /**
     * Same response type as createWritableTextPattern below; the two differ only in stage prefix,
     * selfie here and ID document there. There is no body, so an empty PUT body goes out.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/writable_text_pattern")
    suspend fun createSelfieWritableTextPattern(
        @Path("id") submissionId: String
    ): WritableTextPatternResponseEntity

    /**
     * ID document counterpart of the selfie call above, also a bodyless PUT decoded into
     * WritableTextPatternResponseEntity.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/writable_text_pattern")
    suspend fun createWritableTextPattern(
        @Path("id") submissionId: String
    ): WritableTextPatternResponseEntity

    /**
     * Bodyless PUT under the ID document stage; the result decodes into MarkPatternResponseEntity.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/mark_pattern")
    suspend fun createMarkPattern(
        @Path("id") submissionId: String
    ): MarkPatternResponseEntity

    /**
     * NordarioIdDocumentShootingの撮影種類の選択
     * @param submissionId 申し込みID
     * @param body 撮影種類の選択
     */
    @Headers("Content-Type: application/json")
    @PUT("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/type")
    suspend fun updateIdDocumentShootingType(
        @Path("id") submissionId: String,
        @Body body: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * The IC chip, residence card and individual number type calls all reuse
     * NordarioIdDocumentShootingTypeRequestEntity as their body, so a change to that entity
     * changes all four type requests.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading/type")
    suspend fun updateIcChipReadingType(
        @Path("id") submissionId: String,
        @Body body: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * Residence card variant of the type call. It has the same fixed JSON header and PUT, and only
     * the path prefix changes.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/type")
    suspend fun updateResidenceCardIcChipReadingType(
        @Path("id") submissionId: String,
        @Body body: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * Individual number variant of the same type call, on the
     * nordario_individual_number_document_shooting prefix.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting/type")
    suspend fun updateIndividualNumberDocumentShootingType(
        @Path("id") submissionId: String,
        @Body body: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * NordarioIdDocumentShootingの完了
     * @param submissionId 申し込みID
     */
    @POST("/v1/verification_submission_processes/{id}/nordario_id_document_shooting/completion")
    suspend fun completeNordarioDocumentShooting(@Path("id") submissionId: String)

    @POST("/v1/verification_submission_processes/{id}/nordario_individual_number_document_shooting/completion")
    suspend fun completeIndividualNumberDocumentShooting(@Path("id") submissionId: String)

    /**
     * Ends the supplemental stage. The Kotlin name says Sub while the path says supplemental,
     * matching startSubDocumentShooting.
     */
    @POST("/v1/verification_submission_processes/{id}/nordario_supplemental_document_shooting/completion")
    suspend fun completeSubDocumentShooting(@Path("id") submissionId: String)

    /**
     * Ends the IC chip stage driven by startIcChipReading and uploadIcChipReadingData.
     */
    @POST("/v1/verification_submission_processes/{id}/nordario_ic_chip_reading/completion")
    suspend fun completeIcChipReading(@Path("id") submissionId: String)

    /**
     * Ends the residence card chip stage driven by startResidenceCardIcChipReading and
     * uploadResidenceCardIcChipReadingData.
     */
    @POST("/v1/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/completion")
    suspend fun completeResidenceCardIcChipReading(@Path("id") submissionId: String)

    /**
     * 顔の向きパターンの作成
     * @return 顔の向きパターン
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/face_direction_pattern")
    suspend fun createFaceDirectionPattern(@Path("id") submissionId: String): FaceDirectionPatternEntity

    /**
     * Same path as createFaceDirectionPattern, but this one sends SelfieRequestEntity as a
     * converted body and decodes FaceDirectionsPatternEntity. The method a caller picks therefore
     * decides both the request body and the response shape.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/face_direction_pattern")
    suspend fun createSelfieFaceDirectionsPattern(@Path("id") submissionId: String, @Body params: SelfieRequestEntity): FaceDirectionsPatternEntity

    /**
     * 審査申し込みの完了
     * @param submissionId 申し込みID
     */
    @POST("/v1/verification_submissions/{id}/completion")
    suspend fun completeVerificationSubmission(@Path("id") submissionId: String)

    /**
     * Annotation order does not matter to Retrofit. This is a single-part multipart PUT like
     * uploadSelfieFace, on the liveness sub-path.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_selfie_shooting/liveness")
    @Multipart
    suspend fun uploadSelfieLiveness(@Path("id") submissionId: String, @Part part: MultipartBody.Part)

    /**
     * The nordario_jpki calls follow a start, challenge, data, tbs_raw_data and completion
     * naming; the tis_jpki block below repeats it on its own prefix.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_jpki")
    suspend fun startNordarioJpki(@Path("id") submissionId: String)

    /**
     * Both JPKI prefixes decode the challenge into NordaRioJpkiChallengeResponse.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_jpki/challenge")
    suspend fun createNordarioJpkiChallenge(@Path("id") submissionId: String): NordaRioJpkiChallengeResponse

    /**
     * Body type differs between prefixes: NordarioJpkiDocumentsRequestParameter here,
     * NordarioTisJpkiDocumentsRequestParameter for tis_jpki.
     */
    @PUT("/v1/verification_submission_processes/{id}/nordario_jpki/data")
    suspend fun submitNordarioJpkiDocuments(@Path("id") submissionId: String, @Body params: NordarioJpkiDocumentsRequestParameter)

    /**
     * Both prefixes decode the raw data into NordaRioJpkiTbsRawDataResponse.
     */
    @GET("/v1/verification_submission_processes/{id}/nordario_jpki/tbs_raw_data")
    suspend fun fetchNordarioJpkiTbsRawData(@Path("id") submissionId: String): NordaRioJpkiTbsRawDataResponse

    /**
     * Bodyless POST closing the nordario_jpki flow begun by startNordarioJpki.
     */
    @POST("/v1/verification_submission_processes/{id}/nordario_jpki/completion")
    suspend fun completeNordarioJpki(@Path("id") submissionId: String)

    /**
     * The tis_jpki path has no nordario_ prefix even though the Kotlin names keep Nordario; the
     * path string, not the name, decides the endpoint.
     */
    @PUT("/v1/verification_submission_processes/{id}/tis_jpki")
    suspend fun startNordarioTisJpki(@Path("id") submissionId: String)

    /**
     * Decodes into the same challenge type as the nordario_jpki call, so one response model serves
     * both flows.
     */
    @PUT("/v1/verification_submission_processes/{id}/tis_jpki/challenge")
    suspend fun createNordarioTisJpkiChallenge(@Path("id") submissionId: String): NordaRioJpkiChallengeResponse

    /**
     * Has no explicit Content-Type header, so the body's media type comes from the converter, as
     * in submitNordarioJpkiDocuments.
     */
    @PUT("/v1/verification_submission_processes/{id}/tis_jpki/data")
    suspend fun submitNordarioTisJpkiDocuments(@Path("id") submissionId: String, @Body params: NordarioTisJpkiDocumentsRequestParameter)

    /**
     * A GET, so unlike the PUT calls around it no request body is sent.
     */
    @GET("/v1/verification_submission_processes/{id}/tis_jpki/tbs_raw_data")
    suspend fun fetchNordarioTisJpkiTbsRawData(@Path("id") submissionId: String): NordaRioJpkiTbsRawDataResponse

    /**
     * Bodyless POST ending the tis_jpki flow begun by startNordarioTisJpki.
     */
    @POST("/v1/verification_submission_processes/{id}/tis_jpki/completion")
    suspend fun completeNordarioTisJpki(@Path("id") submissionId: String)

    /**
     * DELETE on the submission resource itself, the only DELETE here. It takes the submission id,
     * not the verification public id used when the submission was created.
     */
    @DELETE("/v1/verification_submissions/{id}")
    suspend fun deleteVerificationSubmission(@Path("id") submissionId: String)
}
