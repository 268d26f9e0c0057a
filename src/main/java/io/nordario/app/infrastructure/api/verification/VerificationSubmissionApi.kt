/*
 * Declares the Retrofit endpoints that a client calls to move a verification submission process
 * through its steps: federation OAuth, ID document shooting, IC chip reading, individual number
 * document, residence card chip reading, selfie shooting, JPKI and TIS JPKI. Retrofit builds the
 * implementation, and every function is a suspend call, so a non-2xx response raises an
 * HttpException instead of returning. Most steps have a POST that starts the step, one or more
 * uploads or pattern requests, and a PATCH to the completion path. The interface does not enforce
 * that order; callers must sequence the calls themselves. The process id goes into the {id} path
 * segment of every call except the token lookup.
 */
package io.nordario.app.infrastructure.api.verification

import io.nordario.app.infrastructure.api.verification.model.DataHashEntity
import io.nordario.app.infrastructure.api.verification.model.FaceDirectionPatternEntity
import io.nordario.app.infrastructure.api.verification.model.FaceDirectionsPatternEntity
import io.nordario.app.infrastructure.api.verification.model.MarkPatternResponseEntity
import io.nordario.app.infrastructure.api.verification.model.OAuthResultEntity
import io.nordario.app.infrastructure.api.verification.model.OAuthUrlEntity
import io.nordario.app.infrastructure.api.verification.model.OAuthUrlRequestEntity
import io.nordario.app.infrastructure.api.verification.model.SelfieRequestEntity
import io.nordario.app.infrastructure.api.verification.model.SelfieShootingTextPatternEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioDocumentShootingEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioSelfieShootingEntity
import io.nordario.app.infrastructure.api.verification.model.NordaRioJpkiChallengeResponse
import io.nordario.app.infrastructure.api.verification.model.NordaRioJpkiTbsRawDataResponse
import io.nordario.app.infrastructure.api.verification.model.NordarioIdDocumentShootingTypeRequestEntity
import io.nordario.app.infrastructure.api.verification.model.NordarioJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.NordarioTisJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionInformation
import io.nordario.app.infrastructure.api.verification.model.WritableTextPatternResponseEntity

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface VerificationSubmissionApi {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path. The
     * slash-prefixed paths elsewhere replace that path at the host root. The token identifies the
     * submission information rather than a process id.
     */
    @GET("v2/verification_submission_informations/{token}")
    suspend fun fetchSubmissionInformation(
        @Path("token") token: String
    ): VerificationSubmissionInformation

    @Headers("Content-Type: application/json")
    @PATCH("/v2/verification_submission_processes/{id}/nordario_federation/authurl")
    suspend fun createOAuthUrl(
        @Path("id") id: String,
        @Body body: OAuthUrlRequestEntity
    ): OAuthUrlEntity

    /**
     * Starts the federation step with no request body. Its outcome is read later through
     * fetchOAuthResult on the same id.
     */
    @POST("/v2/verification_submission_processes/{id}/nordario_federation")
    suspend fun startOAuth(@Path("id") id: String)

    /**
     * Returns the federation status for the process, so callers can poll after startOAuth until a
     * result is present.
     */
    @GET("/v2/verification_submission_processes/{id}/nordario_federation/status")
    suspend fun fetchOAuthResult(@Path("id") id: String): OAuthResultEntity

    @PATCH("/v2/verification_submission_processes/{id}/nordario_supplemental_document_shooting/completion")
    suspend fun completeSubDocumentShooting(
        @Path("id") id: String
    )

    @POST("/v2/verification_submission_processes/{id}/nordario_supplemental_document_shooting")
    suspend fun startSubDocumentShooting(
        @Path("id") id: String
    )

    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_supplemental_document_shooting/data")
    suspend fun uploadSubDocumentShootingData(
        @Path("id") id: String,
        @Part inputFile: List<MultipartBody.Part>
    )

    /**
     * ──────────────────────────────────────────────────────────────────────
     *  ID DOCUMENT SHOOTING APIs
     * ──────────────────────────────────────────────────────────────────────
     */
    @PATCH("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/completion")
    suspend fun completeNordarioDocumentShooting(
        @Path("id") id: String
    )

    /**
     * The Kotlin name evidenceProcessId is bound to the {id} segment, so it takes the same process
     * id as the other ID document calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/type")
    suspend fun updateIdDocumentShootingType(
        @Path("id") evidenceProcessId: String,
        @Body nordarioIdDocumentShootingTypeRequestEntity: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * The front and back images are passed as lists, so a side may be sent as several parts. The
     * metadata part is mandatory here, unlike in uploadIdDocumentData.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/front_back")
    suspend fun uploadIdDocumentFrontBack(
        @Path("id") id: String,
        @Part file_front: List<MultipartBody.Part>,
        @Part file_back: List<MultipartBody.Part>,
        @Part metadata: MultipartBody.Part
    )

    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/data")
    suspend fun uploadIdDocumentData(
        @Path("id") id: String,
        @Part file_doc_data: List<MultipartBody.Part>,
        @Part file_doc_data_back: List<MultipartBody.Part>?,
        @Part metadata: MultipartBody.Part?,
    )

    /**
     * Sends one part holding the back-side thickness capture. It takes no metadata.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/thickness")
    suspend fun uploadIdDocumentThickness(
        @Path("id") id: String,
        @Part file_doc_back_thickness: MultipartBody.Part
    )

    /**
     * The turnover capture must travel with a metadata part; both are required.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/turnover")
    suspend fun uploadIdDocumentTurnover(
        @Path("id") id: String,
        @Part file_doc_back_turnover: MultipartBody.Part,
        @Part metadata: MultipartBody.Part
    )

    /**
     * Asks the server to create a writable text pattern for this document step and returns it. The
     * path is relative, so it resolves against the base URL's path.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_id_document_shooting/writable_text_pattern")
    suspend fun createWritableTextPattern(
        @Path("id") id: String
    ): WritableTextPatternResponseEntity

    /**
     * Creates a mark pattern for the document step. Like the writable text pattern, the path is
     * relative to the base URL's path.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_id_document_shooting/mark_pattern")
    suspend fun createMarkPattern(
        @Path("id") id: String
    ): MarkPatternResponseEntity

    /**
     * Starting the document step needs a JSON body, which the other start calls do not have. The
     * header forces the JSON content type on it.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting")
    suspend fun startNordarioDocumentShooting(
        @Path("id") id: String,
        @Body startActivity: StartNordarioDocumentShootingEntity
    )
    /**
     * ──────────────────────────────────────────────────────────────────────
     *  IC CHIP READING APIs
     * ──────────────────────────────────────────────────────────────────────
     */
    @PATCH("/v2/verification_submission_processes/{id}/nordario_ic_chip_reading/completion")
    suspend fun completeIcChipReading(
        @Path("id") id: String
    )

    /**
     * Reuses the ID document shooting type entity as the body for the IC chip reading step.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/verification_submission_processes/{id}/nordario_ic_chip_reading/type")
    suspend fun updateIcChipReadingType(
        @Path("id") evidenceProcessId: String,
        @Body idDocumentShootingType: NordarioIdDocumentShootingTypeRequestEntity
    )

    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_ic_chip_reading/data")
    suspend fun uploadIcChipReadingData(
        @Path("id") id: String,
        @PartMap basicAuthInformation: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part signature: MultipartBody.Part?
    )

    /**
     * Starts the IC chip reading step without a body.
     */
    @POST("/v2/verification_submission_processes/{id}/nordario_ic_chip_reading")
    suspend fun startIcChipReading(
        @Path("id") id: String
    )

    /**
     * ──────────────────────────────────────────────────────────────────────
     *  individual number document
     * ──────────────────────────────────────────────────────────────────────
     */

    @PATCH("/v2/verification_submission_processes/{id}/nordario_individual_number_document_shooting/completion")
    suspend fun completeIndividualNumberDocumentShooting(
        @Path("id") id: String
    )

    /**
     * Uploads one or more named parts for the individual number document. No metadata part is
     * sent.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_individual_number_document_shooting/data")
    suspend fun uploadIndividualNumberDocumentData(
        @Path("id") id: String,
        @Part file_individual_number_data: List<MultipartBody.Part>
    )

    /**
     * Sends the same type entity as the ID document step, but to the individual number document
     * path.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/verification_submission_processes/{id}/nordario_individual_number_document_shooting/type")
    suspend fun updateIndividualNumberDocumentShootingType(
        @Path("id") evidenceProcessId: String,
        @Body nordarioIdDocumentShootingTypeRequestEntity: NordarioIdDocumentShootingTypeRequestEntity
    )

    /**
     * Relative path, unlike the other start calls, so it resolves against the base URL's path.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_individual_number_document_shooting")
    suspend fun startIndividualNumberDocumentShooting(
        @Path("id") id: String
    )
    /**
     * ──────────────────────────────────────────────────────────────────────
     *  RESIDENCE CARD IC CHIP READING APIs
     * ──────────────────────────────────────────────────────────────────────
     */
    @PATCH("/v2/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/completion")
    suspend fun completeResidenceCardIcChipReading(
        @Path("id") id: String
    )

    /**
     * Sets the shooting type for the residence card chip reading step, with the shared type entity
     * as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/type")
    suspend fun updateResidenceCardIcChipReadingType(
        @Path("id") evidenceProcessId: String,
        @Body idDocumentShootingType: NordarioIdDocumentShootingTypeRequestEntity
    )

    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading/data")
    suspend fun uploadResidenceCardIcChipReadingData(
        @Path("id") id: String,
        @Part signature: List<MultipartBody.Part>
    )

    /**
     * Starts the residence card chip reading step without a body.
     */
    @POST("/v2/verification_submission_processes/{id}/nordario_residence_card_ic_chip_reading")
    suspend fun startResidenceCardIcChipReading(
        @Path("id") id: String
    )

    /**
     * Targets the verification_submissions resource rather than a process. The hashes are
     * serialized from DataHashEntity without an explicit Content-Type header.
     */
    @PATCH("/v2/verification_submissions/{id}/data_hashes")
    suspend fun submitDataHashes(
        @Path("id") id: String,
        @Body dataHashesEntity: DataHashEntity
    )

    /**
     * Uploads the liveness capture as a single part under the selfie step.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_selfie_shooting/liveness")
    suspend fun uploadSelfieLiveness(
        @Path("id") id: String,
        @Part inputFile: MultipartBody.Part
    )

    /**
     * ──────────────────────────────────────────────────────────────────────
     *  SELFIE SHOOTING APIs
     * ──────────────────────────────────────────────────────────────────────
     */
    @PATCH("/v2/verification_submission_processes/{id}/nordario_selfie_shooting/completion")
    suspend fun completeSelfieShooting(@Path("id") id: String)

    /**
     * Starting the selfie step needs a JSON body describing the activity, sent with the forced
     * JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/verification_submission_processes/{id}/nordario_selfie_shooting")
    suspend fun startSelfieShooting(
        @Path("id") id: String,
        @Body activityData: StartNordarioSelfieShootingEntity
    )

    /**
     * Uses the same URL as uploadSelfieRandomness but sends a list of parts plus a required
     * metadata part. The two differ only in body shape.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_selfie_shooting/randomness")
    suspend fun uploadSelfieRandomnessParts(
        @Path("id") nordarioProcessId: String,
        @Part parts: List<MultipartBody.Part>,
        @Part metadata: MultipartBody.Part
    )

    /**
     * Single-part form of the randomness upload; it sends no metadata.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_selfie_shooting/randomness")
    suspend fun uploadSelfieRandomness(
        @Path("id") id: String,
        @Part inputFile: MultipartBody.Part
    )

    /**
     * Uploads one face capture part.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_selfie_shooting/face")
    suspend fun uploadSelfieFace(
        @Path("id") id: String,
        @Part inputFile: MultipartBody.Part
    )

    /**
     * Uploads one general selfie data part.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_selfie_shooting/data")
    suspend fun uploadSelfieData(
        @Path("id") id: String,
        @Part inputFile: MultipartBody.Part
    )

    /**
     * The lang value goes out as Accept-Language, so the returned text pattern can depend on the
     * language the caller passes.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_selfie_shooting/text_pattern")
    suspend fun createSelfieShootingTextPattern(
        @Path("id") id: String,
        @Header("Accept-Language") lang: String
    ): SelfieShootingTextPatternEntity

    /**
     * Shares its URL with createFaceDirectionPattern. This variant sends a SelfieRequestEntity
     * body and parses the response as the plural FaceDirectionsPatternEntity.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_selfie_shooting/face_direction_pattern")
    suspend fun createFaceDirectionsPattern(
        @Path("id") id: String,
        @Body selfieRequestEntity: SelfieRequestEntity
    ): FaceDirectionsPatternEntity

    /**
     * Same endpoint as createFaceDirectionsPattern, but with no body and a single-direction
     * response type.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_selfie_shooting/face_direction_pattern")
    suspend fun createFaceDirectionPattern(
        @Path("id") id: String
    ): FaceDirectionPatternEntity

    /**
     * Selfie-step counterpart of createWritableTextPattern; it returns the same response type.
     */
    @POST("v2/verification_submission_processes/{id}/nordario_selfie_shooting/writable_text_pattern")
    suspend fun createSelfieWritableTextPattern(
        @Path("id") id: String
    ): WritableTextPatternResponseEntity

    /**
     * ──────────────────────────────────────────────────────────────────────
     *  JPKI APIs
     * ──────────────────────────────────────────────────────────────────────
     */
    @PATCH("/v2/verification_submission_processes/{id}/nordario_jpki/completion")
    suspend fun completeNordarioJpki(
        @Path("id") id: String
    )

    /**
     * Starts the JPKI step. The tbs_raw_data and challenge calls below read data for that started
     * step.
     */
    @POST("/v2/verification_submission_processes/{id}/nordario_jpki")
    suspend fun startNordarioJpki(
        @Path("id") id: String
    )

    /**
     * Fetches the raw data to be signed in the JPKI flow, as a GET with no body.
     */
    @GET("/v2/verification_submission_processes/{id}/nordario_jpki/tbs_raw_data")
    suspend fun fetchNordarioJpkiTbsRawData(
        @Path("id") id: String
    ): NordaRioJpkiTbsRawDataResponse

    /**
     * Creates a challenge for the JPKI step. It returns the same type as the TIS variant, so both
     * flows can share parsing.
     */
    @POST("/v2/verification_submission_processes/{id}/nordario_jpki/challenge")
    suspend fun createNordarioJpkiChallenge(
        @Path("id") id: String
    ): NordaRioJpkiChallengeResponse

    /**
     * Starts the TIS JPKI step, which mirrors the nordario_jpki calls under the tis_jpki path.
     */
    @POST("/v2/verification_submission_processes/{id}/tis_jpki")
    suspend fun startNordarioTisJpki(
        @Path("id") id: String
    )

    /**
     * TIS counterpart of fetchNordarioJpkiTbsRawData, with the same response type.
     */
    @GET("/v2/verification_submission_processes/{id}/tis_jpki/tbs_raw_data")
    suspend fun fetchNordarioTisJpkiTbsRawData(
        @Path("id") id: String
    ): NordaRioJpkiTbsRawDataResponse

    /**
     * TIS counterpart of createNordarioJpkiChallenge, with the same response type.
     */
    @POST("/v2/verification_submission_processes/{id}/tis_jpki/challenge")
    suspend fun createNordarioTisJpkiChallenge(
        @Path("id") id: String
    ): NordaRioJpkiChallengeResponse

    /**
     * The body is serialized by the configured converter with its default media type, since no
     * Content-Type header is declared here.
     */
    @POST("/v2/verification_submission_processes/{id}/tis_jpki/data")
    suspend fun submitTisJpkiData(
        @Path("id") id: String,
        @Body nordarioTisJpkiDocumentsRequestParameter: NordarioTisJpkiDocumentsRequestParameter
    )

    /**
     * Marks the TIS JPKI step complete with a PATCH and no body.
     */
    @PATCH("/v2/verification_submission_processes/{id}/tis_jpki/completion")
    suspend fun completeNordarioTisJpki(
        @Path("id") id: String
    )

    /**
     * ──────────────────────────────────────────────────────────────────────
     *  GENERAL
     * ──────────────────────────────────────────────────────────────────────
     */

    @POST("/v2/verification_submission_processes/{id}/nordario_jpki/data")
    suspend fun submitNordarioJpkiData(
        @Path("id") id: String,
        @Body activityData: NordarioJpkiDocumentsRequestParameter
    )

    /**
     * Despite its grouping, this posts to the ID document shooting randomness path. It sends each
     * element of the list as its own named part and no metadata.
     */
    @Multipart
    @POST("/v2/verification_submission_processes/{id}/nordario_id_document_shooting/randomness")
    suspend fun submitRandomnessDocuments(
        @Path("id") id: String,
        @Part parts: List<MultipartBody.Part>
    )

}
