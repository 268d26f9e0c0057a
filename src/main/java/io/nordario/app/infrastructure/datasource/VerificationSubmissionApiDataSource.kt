/*
 * Connects the app's verification repository interfaces to two HTTP clients. The identity client
 * handles the whole submission: creating it, agreeing to it, completing it and deleting it. The
 * verification client handles the individual steps: selfie, document shooting, IC chip reading,
 * OAuth, JPKI and data hashes. Each method takes a submission id, turns domain models into request
 * entities, multipart file parts or Moshi-built JSON parts, awaits the suspend API call, and maps
 * any response back to a domain model. The class stores nothing between calls except the injected
 * clients and Moshi, and it checks no order among the start, submit and complete methods, so
 * callers and the server decide the sequence.
 */
package io.nordario.app.infrastructure.datasource

import com.squareup.moshi.Moshi
import io.nordario.app.domain.extension.toSpeechRecognizable
import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.AgreementPurposeType
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.DetectedFramePoint
import io.nordario.app.domain.model.DetectedTime
import io.nordario.app.domain.model.DriversLicenseIc
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.domain.model.OAuthResult
import io.nordario.app.domain.model.OAuthUrl
import io.nordario.app.domain.model.SelfieTextPattern
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.domain.repository.IcReadingRepository
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.domain.repository.OAuthRepository
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository
import io.nordario.app.domain.repository.SelfieShootingRepository
import io.nordario.app.domain.repository.SubDocumentShootingRepository
import io.nordario.app.domain.repository.NordarioJpkiRepository
import io.nordario.app.domain.repository.NordarioTisJpkiRepository
import io.nordario.app.infrastructure.api.identity.IdentityApi
import io.nordario.app.infrastructure.api.identity.model.VerificationSubmissionAgreementRequestParameter
import io.nordario.app.infrastructure.api.identity.model.VerificationSubmissionRequestParameter
import io.nordario.app.infrastructure.api.verification.VerificationSubmissionApi
import io.nordario.app.infrastructure.api.verification.model.DataHashEntity
import io.nordario.app.infrastructure.api.verification.model.DetectedTimeEntity
import io.nordario.app.infrastructure.api.verification.model.FramePointEntity
import io.nordario.app.infrastructure.api.verification.model.IcReadingRequestFactory
import io.nordario.app.infrastructure.api.verification.model.OAuthResultEntity
import io.nordario.app.infrastructure.api.verification.model.OAuthUrlRequestEntity
import io.nordario.app.infrastructure.api.verification.model.PointEntity
import io.nordario.app.infrastructure.api.verification.model.ResidenceCardRequestFactory
import io.nordario.app.infrastructure.api.verification.model.SelfieRequestEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioDocumentShootingEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioSelfieShootingEntity
import io.nordario.app.infrastructure.api.verification.model.NordarioIdDocumentShootingTypeRequestEntity
import io.nordario.app.infrastructure.api.verification.model.NordarioJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.NordarioTisJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionResponse
import java.io.File
import java.util.Locale

/**
 * Implements nine repository interfaces at once, so every override below is the only
 * implementation this class gives for that interface method; two of them share the name
 * submitRandomnessDocuments and differ by parameter type.
 */
class VerificationSubmissionApiDataSource(
    private val verificationApi: VerificationSubmissionApi,
    private val identityApi: IdentityApi,
    memoryStoreRepository: MemoryStoreRepository,
    private val moshi: Moshi,
) : DataHashRepository,
    IdDocumentShootingRepository,
    SelfieShootingRepository,
    SubDocumentShootingRepository,
    OAuthRepository,
    IcReadingRepository,
    NordarioJpkiRepository,
    NordarioTisJpkiRepository,
    ResidenceCardIcChipReadingRepository {
    /**
     * Only the forNordarioIdIssuance flag is copied from the completion response; any other
     * response data is dropped.
     */
    override suspend fun completeVerificationSubmission(submissionId: String): VerificationSubmissionCompletion {
        val completion = identityApi.completeVerificationSubmission(submissionId)
        return VerificationSubmissionCompletion(forNordarioIdIssuance = completion.forNordarioIdIssuance)
    }

    /**
     * Asks the server for one face direction and converts it with the response's toModel into the
     * domain direction.
     */
    override suspend fun createFaceDirectionPattern(submissionId: String): FaceDirectionPattern {
        val response = verificationApi.createFaceDirectionPattern(submissionId)

        return FaceDirectionPattern(
            faceDirection = response.faceDirection.toModel(),
        )
    }

    /**
     * Sends a default-constructed SelfieRequestEntity as the body; each returned direction becomes
     * its own pattern in the same order, and an empty server list gives an empty result.
     */
    override suspend fun createFaceDirectionPatterns(submissionId: String): List<FaceDirectionPattern> {
        val response = verificationApi.createFaceDirectionsPattern(submissionId, SelfieRequestEntity())
        return response.faceDirections.map { faceDirection ->
            FaceDirectionPattern(faceDirection.toModel())
        }
    }

    /**
     * The marks from the response are handed over as they are, with no conversion or filtering.
     */
    override suspend fun createMarkPattern(submissionId: String): MarkPattern {
        val response = verificationApi.createMarkPattern(submissionId)

        return MarkPattern(
            marks = response.marks,
        )
    }

    /**
     * The domain type is matched to the API enum by constant name through valueOf, so a domain
     * constant with no same-named API constant throws IllegalArgumentException before any request
     * is sent.
     */
    override suspend fun createOAuthUrl(
        submissionId: String,
        type: IdDocumentType,
    ): OAuthUrl {
        val response =
            verificationApi.createOAuthUrl(
                submissionId,
                OAuthUrlRequestEntity(type = VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(type.name)),
            )

        return OAuthUrl(url = response.url)
    }

    /**
     * The pattern language follows the device: the default Locale is converted with
     * toSpeechRecognizable and sent as its string form, so changing the system language changes
     * the requested texts.
     */
    override suspend fun createSelfieTextPattern(submissionId: String): SelfieTextPattern {
        val response =
            verificationApi.createSelfieShootingTextPattern(
                submissionId,
                Locale.getDefault().toSpeechRecognizable().toString(),
            )

        return SelfieTextPattern(
            texts = response.texts,
        )
    }

    override suspend fun createSelfieWritableTextPattern(submissionId: String): WritableTextPattern {
        val response = verificationApi.createSelfieWritableTextPattern(submissionId)

        return WritableTextPattern(
            text = response.writableText,
        )
    }

    /**
     * Wraps the server's challenge value in a Challenge; the JPKI signing step later signs against
     * this value.
     */
    override suspend fun createNordarioJpkiChallenge(submissionId: String): Challenge {
        val response = verificationApi.createNordarioJpkiChallenge(submissionId)
        return Challenge(response.value)
    }

    /**
     * Same mapping as createNordarioJpkiChallenge but against the TIS endpoint; the return type
     * Challenge is inferred from the let call.
     */
    override suspend fun createNordarioTisJpkiChallenge(submissionId: String) =
        verificationApi.createNordarioTisJpkiChallenge(submissionId)
            .value
            .let(::Challenge)

    override suspend fun createWritableTextPattern(submissionId: String): WritableTextPattern {
        val response = verificationApi.createWritableTextPattern(submissionId)

        return WritableTextPattern(
            text = response.writableText,
        )
    }

    /**
     * The result value is nullable; a null value stays null rather than being passed to toModel.
     */
    override suspend fun fetchOAuthResult(submissionId: String): OAuthResult {
        val response: OAuthResultEntity = verificationApi.fetchOAuthResult(submissionId)

        return OAuthResult(
            value = response.value?.toModel(),
        )
    }

    /**
     * checkNotNull throws IllegalStateException for a null id before any request is made; the
     * agreement purpose is always fixed to account-opening identity verification here.
     */
    override suspend fun fetchSubmissionInformation(submissionId: String?): Agreement {
        checkNotNull(submissionId)
        val verificationSubmissionEntity =
            verificationApi.fetchSubmissionInformation(submissionId)

        return verificationSubmissionEntity.toAgreement(type = AgreementPurposeType.ForIdentityVerificationAtAccountOpening)
    }

    override suspend fun fetchNordarioJpkiTbsRawData(submissionId: String): TbsRawData {
        val response = verificationApi.fetchNordarioJpkiTbsRawData(submissionId)

        return TbsRawData(value = response.value)
    }

    /**
     * Same mapping as fetchNordarioJpkiTbsRawData, using the TIS endpoint and an inferred
     * TbsRawData return type.
     */
    override suspend fun fetchNordarioTisJpkiTbsRawData(submissionId: String) =
        verificationApi.fetchNordarioTisJpkiTbsRawData(submissionId)
            .value
            .let(::TbsRawData)

    /**
     * The fallback flag is forwarded in the request body unchanged; this method returns nothing
     * and reads no response.
     */
    override suspend fun startSelfie(
        submissionId: String,
        fallback: Boolean,
    ) {
        verificationApi.startSelfieShooting(
            submissionId,
            StartNordarioSelfieShootingEntity(fallback = fallback),
        )
    }

    override suspend fun startNordarioDocumentShooting(
        submissionId: String,
        fallback: Boolean,
    ) {
        verificationApi.startNordarioDocumentShooting(
            submissionId,
            StartNordarioDocumentShootingEntity(fallback = fallback),
        )
    }

    /**
     * Despite the start prefix, this calls the update-type endpoint, using the same name-based
     * enum conversion as createOAuthUrl.
     */
    override suspend fun startNordarioDocumentShootingType(
        submissionId: String,
        type: IdDocumentType,
    ) {
        verificationApi.updateIdDocumentShootingType(
            submissionId,
                NordarioIdDocumentShootingTypeRequestEntity(
                    value = VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(type.name),
                ),
        )
    }

    /**
     * The created submission is wrapped in a VerificationStepManagement for the caller. The v2
     * request carries no plans, so plans is not sent.
     */
    override suspend fun startVerificationSubmission(
        submissionId: String,
        plans: List<Plan>?,
    ): VerificationStepManagement {
        // Always sends an empty reuseDocumentIds list, then converts the created submission to a
        // domain model before wrapping it.
        val submission =
            identityApi.createVerificationSubmission(
                submissionId,
                VerificationSubmissionRequestParameter(
                    reuseDocumentIds = emptyList(),
                ),
            ).toModel()

        return VerificationStepManagement(original = submission)
    }

    override suspend fun submitFaceDocuments(
        submissionId: String,
        image: File,
    ) {
        // The face image goes out as a single file part named "image".
        verificationApi.uploadSelfieFace(
            submissionId,
            MultipartPartFactory.createImagePart(image, "image"),
        )
    }

    /**
     * Each front and back file becomes its own part under an array-style name, keeping list order;
     * the detected frame corners are sent beside them as a JSON file part.
     */
    override suspend fun submitFrontBackDocuments(
        submissionId: String,
        front: List<File>,
        back: List<File>,
        point: DetectedFramePoint,
    ) {
        verificationApi.uploadIdDocumentFrontBack(
            submissionId,
            front.map { MultipartPartFactory.createImagePart(it, "front[images][]") },
            back.map { MultipartPartFactory.createImagePart(it, "back[images][]") },
                MultipartPartFactory.createJsonPart(
                    "frame_point",
                    "frame_point.json",
                    moshi.adapter(FramePointEntity::class.java)
                        .toJson(
                            FramePointEntity(
                                point.topLeft.let { PointEntity(it.x, it.y) },
                                point.topRight.let { PointEntity(it.x, it.y) },
                                point.bottomLeft.let { PointEntity(it.x, it.y) },
                                point.bottomRight.let { PointEntity(it.x, it.y) },
                            ),
                        ),
                ),
        )
    }

    /**
     * The front image is always sent as a one-element list, while the back list and the thickness
     * part are built only when those images exist and are otherwise passed as null.
     */
    override suspend fun submitFrontBackThicknessDocuments(
        submissionId: String,
        image: ShootingImage.FrontBackThicknessShootingImage,
    ) {
        verificationApi.uploadIdDocumentData(
            submissionId,
            listOf(MultipartPartFactory.createImagePart(image.frontImage, "front[images][]")),
            image.backImage?.let { listOf(MultipartPartFactory.createImagePart(it, "back[images][]")) },
            image.thicknessImage?.let { MultipartPartFactory.createImagePart(it, "thickness[image]") },
        )
    }

    override suspend fun submitIcChipReading(
        submissionId: String,
        driversLicenseIc: DriversLicenseIc,
    ) {
        // IcReadingRequestFactory turns the licence data into the value map and the image sent
        // together in one upload.
        val request = IcReadingRequestFactory.createIcReadingParameter(driversLicenseIc)
        verificationApi.uploadIcChipReadingData(
            submissionId,
            IcReadingRequestFactory.createIcReadingParameter(driversLicenseIc).values,
            request.image,
        )
    }

    override suspend fun submitIcChipReadingType(
        submissionId: String,
        type: IdDocumentType,
    ) {
        verificationApi.updateIcChipReadingType(
            submissionId,
                NordarioIdDocumentShootingTypeRequestEntity(
                    value = VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(type.name),
                ),
        )
    }

    /**
     * Every captured image is sent under the same "images[]" part name, in the order held by the
     * shooting image.
     */
    override suspend fun submitIndividualNumberDocumentShooting(
        submissionId: String,
        shootingImage: ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage,
    ) {
        verificationApi.uploadIndividualNumberDocumentData(
            submissionId,
            shootingImage.images.map { MultipartPartFactory.createImagePart(it, "images[]") },
        )
    }

    /**
     * Records the chosen document type for the individual number step with the same name-based
     * enum conversion used elsewhere.
     */
    override suspend fun submitIndividualNumberDocumentShootingType(
        submissionId: String,
        type: IdDocumentType,
    ) {
        verificationApi.updateIndividualNumberDocumentShootingType(
            submissionId,
                NordarioIdDocumentShootingTypeRequestEntity(
                    value = VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(type.name),
                ),
        )
    }

    /**
     * The liveness video is sent as one video part named face_direction[video].
     */
    override suspend fun submitLivenessDocuments(
        submissionId: String,
        video: File,
    ) {
        verificationApi.uploadSelfieLiveness(
            submissionId,
            MultipartPartFactory.createVideoPart(video, "face_direction[video]"),
        )
    }

    /**
     * Sends still images for the mark-tracking step; compare the overload further down, which
     * takes one video and targets text reading.
     */
    override suspend fun submitRandomnessDocuments(
        submissionId: String,
        images: List<File>,
    ) {
        verificationApi.submitRandomnessDocuments(
            submissionId,
            images.map { MultipartPartFactory.createImagePart(it, "mark_tracking[images][]") },
        )
    }

    override suspend fun submitRandomnessImages(
        submissionId: String,
        images: List<File>,
    ) {
        // Besides the images, a plain string part "os" with the value "android" goes into the same
        // multipart request.
        verificationApi.uploadSelfieRandomnessParts(
            submissionId,
            images.map { MultipartPartFactory.createImagePart(it, "randomness[images][]") },
            MultipartPartFactory.createStringPart("os", "android"),
        )
    }

    override suspend fun submitResidenceCardIcChipReading(
        submissionId: String,
        ekycImage: File,
        selfieImage: File,
        residenceCard: ItrustEkycResidenceCard,
    ) {
        // Only AppError is caught; any other exception from the upload passes up unchanged.
        try {
            verificationApi.uploadResidenceCardIcChipReadingData(
                submissionId,
                ResidenceCardRequestFactory.residenceCardParts(ekycImage, selfieImage, residenceCard),
            )
        } catch (appError: AppError) {
            // A missing selfie reported by the server is surfaced as its own error type
            if (appError.detail?.errorParameters?.any { it["name"] == "selfie" && it["code"] == "missing" } == true) {
                // For example, an error parameter with name "selfie" and code "missing" becomes
                // this typed error carrying the same detail, while name "selfie" with code
                // "invalid" does not match.
                throw AppError.ResidenceCardIcChipReadingSelfieMissing(appError.detail)
            }
            // Any other AppError is rethrown unchanged, including one whose detail or
            // errorParameters is null, since the null-safe check then gives null and not true.
            throw appError
        }
    }

    /**
     * Records the residence card chip-reading document type, converted by constant name like the
     * other type updates.
     */
    override suspend fun submitResidenceCardIcChipReadingType(
        submissionId: String,
        type: IdDocumentType,
    ) {
        verificationApi.updateResidenceCardIcChipReadingType(
            submissionId,
                NordarioIdDocumentShootingTypeRequestEntity(
                    value = VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(type.name),
                ),
        )
    }

    override suspend fun submitSelfieDocuments(
        submissionId: String,
        shootingImage: ShootingImage.FaceShootingImage,
    ) {
        // The face image is sent under the part name face[image], unlike submitFaceDocuments,
        // which uses "image".
        verificationApi.uploadSelfieData(
            submissionId,
            MultipartPartFactory.createImagePart(shootingImage.faceImage, "face[image]"),
        )
    }

    /**
     * Sub-document images share the "images[]" part name and keep the order given by the shooting
     * image.
     */
    override suspend fun submitSubDocuments(
        submissionId: String,
        shootingImage: ShootingImage.SubDocumentShootingImage,
    ) {
        verificationApi.uploadSubDocumentShootingData(
            submissionId,
            shootingImage.images.map { MultipartPartFactory.createImagePart(it, "images[]") },
        )
    }

    override suspend fun submitThicknessDocuments(
        submissionId: String,
        image: File,
    ) {
        // The thickness image is sent alone as a single part named "image".
        verificationApi.uploadIdDocumentThickness(
            submissionId,
            MultipartPartFactory.createImagePart(image, "image"),
        )
    }

    /**
     * The signature and certificate are taken as their Base64 string values from the pair, and the
     * name and address are sent together with their sub-position fields.
     */
    override suspend fun submitNordarioJpkiDocuments(
        submissionId: String,
        signatureBase64Pair: SignatureBase64Pair,
        personalInformation: JpkiPersonalInformation,
        myNumToken: ItrustEkycMyNumber?,
    ) {
        // Birth and gender are sent as their raw strings, unparsed. individualNumber is sent as null when
        // no token is given.
        verificationApi.submitNordarioJpkiData(
            submissionId,
                NordarioJpkiDocumentsRequestParameter(
                    signatureBase64 = signatureBase64Pair.signature.value,
                    certificateBase64 = signatureBase64Pair.certificate.value,
                    name = personalInformation.name,
                    nameSubPosition = personalInformation.nameSubPosition,
                    birth = personalInformation.dateOfBirthRaw,
                    gender = personalInformation.genderRaw,
                    address = personalInformation.address,
                    addressSubPosition = personalInformation.addressSubPosition,
                    individualNumber = myNumToken?.myNumber,
                ),
        )
    }

    /**
     * Unlike the plain JPKI submission, this sends only the signature and certificate, with no
     * personal information or individual number.
     */
    override suspend fun submitNordarioTisJpkiDocuments(
        submissionId: String,
        signatureBase64Pair: SignatureBase64Pair,
    ) {
        verificationApi.submitTisJpkiData(
            submissionId,
            NordarioTisJpkiDocumentsRequestParameter(
                signatureBase64 = signatureBase64Pair.signature.value,
                certificateBase64 = signatureBase64Pair.certificate.value,
            ),
        )
    }

    /**
     * The video goes out as a part named "video" with a JSON file part holding the detected times.
     */
    override suspend fun submitTurnoverDocuments(
        submissionId: String,
        video: File,
        detectedTime: DetectedTime,
    ) {
        verificationApi.uploadIdDocumentTurnover(
            submissionId,
            MultipartPartFactory.createVideoPart(video, "video"),
                MultipartPartFactory.createJsonPart(
                    "detected_time",
                    "detected_time.json",
                    moshi.adapter(DetectedTimeEntity::class.java)
                        .toJson(
                            DetectedTimeEntity(
                                listOf(detectedTime.front),
                                listOf(detectedTime.back),
                                listOf(detectedTime.thickness),
                            ),
                        ),
                ),
        )
    }

    /**
     * The agreement's idForApp is the submission id for the identity call, and only its contextId
     * goes in the body; the response is converted with toModel.
     */
    override suspend fun submitVerificationAgreement(agreement: Agreement): SubmissionAgreement =
        identityApi
            .createSubmissionAgreement(
                agreement.idForApp,
                VerificationSubmissionAgreementRequestParameter(
                    contextId = agreement.contextId,
                ),
            ).toModel()

    /**
     * An overload of submitRandomnessDocuments chosen when a single File is passed; it uploads a
     * text-reading video rather than mark-tracking images.
     */
    override suspend fun submitRandomnessDocuments(
        submissionId: String,
        video: File,
    ) {
        verificationApi.uploadSelfieRandomness(
            submissionId,
            MultipartPartFactory.createVideoPart(video, "text_reading[video]"),
        )
    }

    /**
     * Deletes the submission through the identity client rather than the step client; nothing is
     * returned or checked.
     */
    override suspend fun cancelSubmission(submissionId: String) {
        identityApi.deleteVerificationSubmission(submissionId)
    }

    /**
     * This and the start methods below only forward the submission id to the matching step
     * endpoint and ignore any response.
     */
    override suspend fun startIcChipReading(submissionId: String) {
        verificationApi.startIcChipReading(submissionId)
    }

    override suspend fun startIndividualNumberDocumentShooting(submissionId: String) {
        verificationApi.startIndividualNumberDocumentShooting(submissionId)
    }

    override suspend fun startOAuth(submissionId: String) {
        verificationApi.startOAuth(submissionId)
    }

    override suspend fun startResidenceCardIcChipReading(submissionId: String) {
        verificationApi.startResidenceCardIcChipReading(submissionId)
    }

    override suspend fun startSubDocumentShooting(submissionId: String) {
        verificationApi.startSubDocumentShooting(submissionId)
    }

    override suspend fun startNordarioJpki(submissionId: String) {
        verificationApi.startNordarioJpki(submissionId)
    }

    override suspend fun startNordarioTisJpki(submissionId: String) {
        verificationApi.startNordarioTisJpki(submissionId)
    }

    /**
     * The complete methods from here mirror the start methods, each forwarding the id to close its
     * step on the server.
     */
    override suspend fun completeIcChipReading(submissionId: String) {
        verificationApi.completeIcChipReading(submissionId)
    }

    override suspend fun completeIndividualNumberDocumentShooting(submissionId: String) {
        verificationApi.completeIndividualNumberDocumentShooting(submissionId)
    }

    override suspend fun completeResidenceCardIcChipReading(submissionId: String) {
        verificationApi.completeResidenceCardIcChipReading(submissionId)
    }

    override suspend fun completeSelfie(submissionId: String) {
        verificationApi.completeSelfieShooting(submissionId)
    }

    override suspend fun completeSubDocumentShooting(submissionId: String) {
        verificationApi.completeSubDocumentShooting(submissionId)
    }

    override suspend fun completeNordarioDocumentShooting(submissionId: String) {
        verificationApi.completeNordarioDocumentShooting(submissionId)
    }

    override suspend fun completeNordarioJpki(submissionId: String) {
        verificationApi.completeNordarioJpki(submissionId)
    }

    override suspend fun completeNordarioTisJpki(submissionId: String) {
        verificationApi.completeNordarioTisJpki(submissionId)
    }

    /**
     * The value is forwarded as given inside a DataHashEntity; no hashing is done here, so callers
     * must pass the already-computed hash string.
     */
    override suspend fun registerDataHash(
        submissionId: String,
        value: String,
    ) {
        verificationApi.submitDataHashes(
            submissionId,
            DataHashEntity(
                value = value,
            ),
        )
    }
}
