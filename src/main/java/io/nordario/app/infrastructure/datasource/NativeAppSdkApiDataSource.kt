/*
 * Adapts the app's repository interfaces for the Native App SDK flow onto one VerificationApi
 * client, turning domain models into request entities and API responses back into domain models.
 * Nearly every method takes a submission id and makes a single API call, so most of the state
 * lives on the server and is keyed by that id. File uploads are built as multipart parts through
 * MultipartPartFactory, and structured metadata such as frame corners and detection times is
 * serialized with Moshi and sent as JSON parts. Only startVerificationSubmission switches to
 * ioDispatcher explicitly. fetchSubmissionInformation requires a null id, and
 * submitVerificationAgreement always throws.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.extension.toSpeechRecognizable
import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.DetectedFramePoint
import io.nordario.app.domain.model.DetectedTime
import io.nordario.app.domain.model.DriversLicenseIc
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.SelfieTextPattern
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.domain.repository.IcReadingRepository
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository
import io.nordario.app.domain.repository.SelfieShootingRepository
import io.nordario.app.domain.repository.SubDocumentShootingRepository
import io.nordario.app.domain.repository.NordarioJpkiRepository
import io.nordario.app.domain.repository.NordarioTisJpkiRepository
import io.nordario.app.domain.repository.VerificationConfigurationRepository
import io.nordario.app.infrastructure.api.verification.VerificationApi
import io.nordario.app.infrastructure.api.verification.model.DataHashEntity
import io.nordario.app.infrastructure.api.verification.model.DetectedTimeEntity
import io.nordario.app.infrastructure.api.verification.model.FramePointEntity
import io.nordario.app.infrastructure.api.verification.model.IcReadingRequestFactory
import io.nordario.app.infrastructure.api.verification.model.PointEntity
import io.nordario.app.infrastructure.api.verification.model.ResidenceCardRequestFactory
import io.nordario.app.infrastructure.api.verification.model.SdkStartSubmissionRequestParameter
import io.nordario.app.infrastructure.api.verification.model.SelfieRequestEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioDocumentShootingEntity
import io.nordario.app.infrastructure.api.verification.model.StartNordarioSelfieShootingEntity
import io.nordario.app.infrastructure.api.verification.model.NordarioIdDocumentShootingTypeRequestEntity
import io.nordario.app.infrastructure.api.verification.model.NordarioJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.NordarioTisJpkiDocumentsRequestParameter
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionResponse
import io.nordario.app.library.common.extension.addHashPrefixIfNeeded

import java.io.File
import java.util.Locale

import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * One instance serves all nine repository interfaces over a single API client. Its three
 * constructor fields are read-only and it holds no other fields, so calls share no local state;
 * any dependency between steps comes from the server-side submission named by the id.
 */
internal class NativeAppSdkApiDataSource(
    private val nativeAppSdkApi: VerificationApi,
    private val moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher
) : DataHashRepository,
    IdDocumentShootingRepository,
    SelfieShootingRepository,
    SubDocumentShootingRepository,
    VerificationConfigurationRepository,
    IcReadingRepository,
    NordarioJpkiRepository,
    NordarioTisJpkiRepository,
    ResidenceCardIcChipReadingRepository {
    /**
     * Cancelling deletes the server-side submission. Whatever the call returns is dropped, and any
     * exception it throws reaches the caller unchanged.
     */
    override suspend fun cancelSubmission(id: String) {
        nativeAppSdkApi.deleteVerificationSubmission(id)
    }

    /**
     * This and the other complete and start methods below pass the id straight to the matching
     * endpoint. They catch nothing and return nothing, so a failed request surfaces as the
     * exception the API call throws.
     */
    override suspend fun completeIcChipReading(id: String) {
        nativeAppSdkApi.completeIcChipReading(id)
    }

    override suspend fun completeIndividualNumberDocumentShooting(id: String) {
        nativeAppSdkApi.completeIndividualNumberDocumentShooting(id)
    }

    override suspend fun completeResidenceCardIcChipReading(id: String) {
        nativeAppSdkApi.completeResidenceCardIcChipReading(id)
    }

    override suspend fun completeSelfie(id: String) {
        nativeAppSdkApi.completeNordarioSelfieShooting(id)
    }

    override suspend fun completeSubDocumentShooting(id: String) {
        nativeAppSdkApi.completeSubDocumentShooting(id)
    }

    override suspend fun completeNordarioDocumentShooting(id: String) {
        nativeAppSdkApi.completeNordarioDocumentShooting(id)
    }

    override suspend fun completeNordarioJpki(id: String) {
        nativeAppSdkApi.completeNordarioJpki(id)
    }

    override suspend fun completeNordarioTisJpki(id: String) {
        nativeAppSdkApi.completeNordarioTisJpki(id)
    }

    /**
     * This data source always reports that the submission is not for an ID card issuance; the v1
     * completion has no response body.
     */
    override suspend fun completeVerificationSubmission(id: String): VerificationSubmissionCompletion {
        // If this call throws, no completion object is built; the returned value is made locally
        // and does not depend on the response.
        nativeAppSdkApi.completeVerificationSubmission(id)
        return VerificationSubmissionCompletion(
            forNordarioIdIssuance = false
        )
    }

    /**
     * The single-direction variant wraps the one faceDirection from the response after converting
     * it with toModel.
     */
    override suspend fun createFaceDirectionPattern(id: String): FaceDirectionPattern {
        val response = nativeAppSdkApi.createFaceDirectionPattern(id)
        return FaceDirectionPattern(response.faceDirection.toModel())
    }

    override suspend fun createFaceDirectionPatterns(id: String): List<FaceDirectionPattern> {
        // The plural variant uses a different selfie endpoint and sends a SelfieRequestEntity
        // built with no arguments. The result keeps the response order, and an empty
        // faceDirections list gives an empty list.
        val response = nativeAppSdkApi.createSelfieFaceDirectionsPattern(id, SelfieRequestEntity())
        return response.faceDirections.map { element ->
            FaceDirectionPattern(element.toModel())
        }
    }

    override suspend fun createMarkPattern(id: String): MarkPattern {
        val response = nativeAppSdkApi.createMarkPattern(id)
        return MarkPattern(marks = response.marks)
    }

    override suspend fun createSelfieTextPattern(id: String): SelfieTextPattern {
        // The language is read from the device default locale on every call, so changing the
        // device language between calls changes the language requested for the text pattern.
        val speechLang = Locale.getDefault().toSpeechRecognizable().toString()
        val response = nativeAppSdkApi.createSelfieShootingTextPattern(id, speechLang)
        return SelfieTextPattern(texts = response.texts)
    }

    override suspend fun createSelfieWritableTextPattern(id: String): WritableTextPattern {
        val response = nativeAppSdkApi.createSelfieWritableTextPattern(id)
        // The writableText field of the response becomes the pattern's text. The same mapping is
        // used for the document writable text.
        return WritableTextPattern(text = response.writableText)
    }

    override suspend fun createNordarioJpkiChallenge(id: String): Challenge {
        // The JPKI and TIS JPKI challenges come from separate endpoints but are wrapped the same
        // way, with only the value field copied.
        val response = nativeAppSdkApi.createNordarioJpkiChallenge(id)
        return Challenge(value = response.value)
    }

    override suspend fun createNordarioTisJpkiChallenge(id: String): Challenge {
        val response = nativeAppSdkApi.createNordarioTisJpkiChallenge(id)
        return Challenge(value = response.value)
    }

    override suspend fun createWritableTextPattern(id: String): WritableTextPattern {
        val response = nativeAppSdkApi.createWritableTextPattern(id)
        return WritableTextPattern(text = response.writableText)
    }

    /**
     * check throws IllegalStateException for any non-null id, so callers on this data source must
     * pass null. The request carries no id, and the response is converted with a null argument to
     * toAgreement.
     */
    override suspend fun fetchSubmissionInformation(id: String?): Agreement {
        // The Native App SDK fetches the information without an id.
        check(id == null)
        val response = nativeAppSdkApi.getVerificationSubmissionInformation()
        return response.toAgreement(null)
    }

    /**
     * As with the challenges, the JPKI and TIS JPKI TBS data come from separate endpoints, and
     * each response keeps only its value field.
     */
    override suspend fun fetchNordarioJpkiTbsRawData(id: String): TbsRawData {
        val response = nativeAppSdkApi.fetchNordarioJpkiTbsRawData(id)
        return TbsRawData(value = response.value)
    }

    override suspend fun fetchNordarioTisJpkiTbsRawData(id: String): TbsRawData {
        val response = nativeAppSdkApi.fetchNordarioTisJpkiTbsRawData(id)
        return TbsRawData(value = response.value)
    }

    override suspend fun getVerificationConfiguration(): VerificationConfiguration {
        val response = nativeAppSdkApi.getVerificationConfiguration()
        // Both color codes pass through the same extension before reaching the model, so the
        // background and font colors come out in the same form.
        return VerificationConfiguration(
            backgroundColorCode = response.backgroundColorCode.addHashPrefixIfNeeded(),
            fontColorCode = response.fontColorCode.addHashPrefixIfNeeded()
        )
    }

    override suspend fun registerDataHash(id: String, dataHash: String) {
        // The hash string travels as the single value of a DataHashEntity body.
        nativeAppSdkApi.submitDataHashes(id, DataHashEntity(value = dataHash))
    }

    override suspend fun startIcChipReading(id: String) {
        nativeAppSdkApi.startIcChipReading(id)
    }

    override suspend fun startIndividualNumberDocumentShooting(id: String) {
        nativeAppSdkApi.startIndividualNumberDocumentShooting(id)
    }

    override suspend fun startResidenceCardIcChipReading(id: String) {
        nativeAppSdkApi.startResidenceCardIcChipReading(id)
    }

    override suspend fun startSelfie(id: String, isDrivingVersion: Boolean) {
        // The driving-version flag goes in the request body, not the path.
        nativeAppSdkApi.startNordarioSelfieShooting(id, StartNordarioSelfieShootingEntity(isDrivingVersion))
    }

    override suspend fun startSubDocumentShooting(id: String) {
        nativeAppSdkApi.startSubDocumentShooting(id)
    }

    override suspend fun startNordarioDocumentShooting(
        id: String,
        isDrivingVersion: Boolean
    ) {
        nativeAppSdkApi.startNordarioDocumentShooting(
            id,
            StartNordarioDocumentShootingEntity(isDrivingVersion)
        )
    }

    override suspend fun startNordarioDocumentShootingType(
        id: String,
        idDocumentType: IdDocumentType
    ) {
        // The domain type is mapped to the API enum by constant name through valueOf. A domain
        // constant with no same-named API constant makes valueOf throw IllegalArgumentException
        // before any request is sent. The same rule applies in every ...Type method and in the
        // plan exclusions below.
        nativeAppSdkApi.updateIdDocumentShootingType(
            id,
            NordarioIdDocumentShootingTypeRequestEntity(
                VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(
                    idDocumentType.name
                )
            )
        )
    }

    override suspend fun startNordarioJpki(id: String) {
        nativeAppSdkApi.startNordarioJpki(id)
    }

    override suspend fun startNordarioTisJpki(id: String) {
        nativeAppSdkApi.startNordarioTisJpki(id)
    }

    /**
     * The request runs on ioDispatcher, so callers may suspend here from the main thread.
     */
    override suspend fun startVerificationSubmission(
        publicId: String,
        plans: List<Plan>?,
    ): VerificationStepManagement = withContext(ioDispatcher) {
        // A null plan list is sent as an empty list, so the server never receives null plans; for
        // example, plans = null and plans = [] produce the same body. Within each plan, a null
        // excludeIdDocumentTypes stays null, and a non-null one is mapped name by name to the API
        // enum.
        val submission = nativeAppSdkApi.createVerificationSubmission(
            verificationPublicId = publicId,
            body = SdkStartSubmissionRequestParameter(
                plans = plans?.map {
                    SdkStartSubmissionRequestParameter.PlanEntity(
                        id = it.id,
                        documentSourcePlanId = it.documentSourcePlanId,
                        excludeIdDocumentTypes = it.excludeIdDocumentTypes?.map { type ->
                            VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(
                                type.name
                            )
                        }
                    )
                } ?: emptyList()
            )
        ).toModel()
        // The converted submission response is kept whole as the original of the step management
        // model.
        VerificationStepManagement(
            original = submission
        )
    }

    override suspend fun submitRandomnessDocuments(id: String, frameImages: List<File>) {
        // Each frame becomes one image part, all under the same array-style name, in the order of
        // the list. An empty list sends no image parts.
        nativeAppSdkApi.submitRandomnessDocuments(
            id,
            frameImages.map { file ->
                MultipartPartFactory.createImagePart(file, "mark_tracking[images][]")
            }
        )
    }

    /**
     * This overload takes a video instead of frames and posts it to a different endpoint under a
     * different field name.
     */
    override suspend fun submitRandomnessDocuments(id: String, video: File) {
        nativeAppSdkApi.uploadSelfieRandomness(
            id,
            MultipartPartFactory.createVideoPart(video, "text_reading[video]")
        )
    }

    override suspend fun submitVerificationAgreement(agreement: Agreement): SubmissionAgreement {
        // Agreements are not submitted through this data source; any call here ends in
        // UnsupportedOperationException.
        throw UnsupportedOperationException("Native App SDKでは使用しません。")
    }

    override suspend fun submitFaceDocuments(id: String, face: File) {
        // The face image goes up as a single part named image.
        nativeAppSdkApi.uploadSelfieFace(id, MultipartPartFactory.createImagePart(face, "image"))
    }

    override suspend fun submitFrontBackDocuments(
        id: String,
        frontImages: List<File>,
        backImages: List<File>,
        framePoint: DetectedFramePoint
    ) {
        // The adapter is created on each call. The four corners are copied into entities one by
        // one and serialized to one JSON string, which is sent below as a file part next to the
        // images.
        val framePointAdapter = moshi.adapter(FramePointEntity::class.java)
        val encodedFramePoint =
            framePointAdapter.toJson(
                FramePointEntity(
                    topLeft = PointEntity(
                        framePoint.topLeft.x,
                        framePoint.topLeft.y
                    ),
                    topRight = PointEntity(
                        framePoint.topRight.x,
                        framePoint.topRight.y
                    ),
                    bottomLeft = PointEntity(
                        framePoint.bottomLeft.x,
                        framePoint.bottomLeft.y
                    ),
                    bottomRight = PointEntity(
                        framePoint.bottomRight.x,
                        framePoint.bottomRight.y
                    )
                )
            )
        // Front and back images go up as two separate arrays of parts, each keeping its list
        // order, followed by the frame-point JSON part named frame_point with file name
        // frame_point.json.
        nativeAppSdkApi.uploadIdDocumentFrontBack(
            id,
            frontImages.map { file ->
                MultipartPartFactory.createImagePart(
                    file,
                    "front[images][]"
                )
            },
            backImages.map { file ->
                MultipartPartFactory.createImagePart(
                    file,
                    "back[images][]"
                )
            },
            MultipartPartFactory.createJsonPart(
                "frame_point",
                "frame_point.json",
                encodedFramePoint
            )
        )
    }

    override suspend fun submitFrontBackThicknessDocuments(
        id: String,
        image: ShootingImage.FrontBackThicknessShootingImage
    ) {
        // A front part is always sent. The back and thickness images are optional: a null file
        // passes null for that argument, not an empty list or an empty part.
        nativeAppSdkApi.uploadIdDocumentData(
            id,
            listOf(MultipartPartFactory.createImagePart(image.frontImage, "front[images][]")),
            image.backImage?.let { file ->
                listOf(
                    MultipartPartFactory.createImagePart(
                        file,
                        "back[images][]"
                    )
                )
            },
            image.thicknessImage?.let { file ->
                MultipartPartFactory.createImagePart(
                    file,
                    "thickness[image]"
                )
            }
        )
    }

    override suspend fun submitIcChipReading(id: String, ic: DriversLicenseIc) {
        // The factory splits the license IC data into form values and an image, and each is passed
        // to the upload as its own argument.
        val content = IcReadingRequestFactory.createIcReadingParameter(ic)
        nativeAppSdkApi.uploadIcChipReadingData(id, content.values, content.image)
    }

    override suspend fun submitIcChipReadingType(id: String, idDocumentType: IdDocumentType) {
        nativeAppSdkApi.updateIcChipReadingType(
            id,
            NordarioIdDocumentShootingTypeRequestEntity(
                VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(
                    idDocumentType.name
                )
            )
        )
    }

    override suspend fun submitIndividualNumberDocumentShooting(
        id: String,
        image: ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage
    ) {
        // Every image goes up under images[], in list order.
        nativeAppSdkApi.uploadIndividualNumberDocumentData(
            id,
            image.images.map { file ->
                MultipartPartFactory.createImagePart(file, "images[]")
            }
        )
    }

    override suspend fun submitIndividualNumberDocumentShootingType(
        id: String,
        idDocumentType: IdDocumentType
    ) {
        nativeAppSdkApi.updateIndividualNumberDocumentShootingType(
            id,
            NordarioIdDocumentShootingTypeRequestEntity(
                VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(
                    idDocumentType.name
                )
            )
        )
    }

    override suspend fun submitLivenessDocuments(id: String, video: File) {
        // The liveness video goes up under face_direction[video], separate from the randomness
        // uploads.
        nativeAppSdkApi.uploadSelfieLiveness(
            id,
            MultipartPartFactory.createVideoPart(video, "face_direction[video]")
        )
    }

    override suspend fun submitRandomnessImages(id: String, images: List<File>) {
        // Besides the images, each request carries a string part os with the value android.
        nativeAppSdkApi.uploadSelfieRandomnessParts(
            id,
            images.map { file ->
                MultipartPartFactory.createImagePart(
                    file,
                    partName = "randomness[images][]"
                )
            },
            MultipartPartFactory.createStringPart("os", "android")
        )
    }

    override suspend fun submitResidenceCardIcChipReading(
        id: String,
        frontFile: File,
        backFile: File,
        itrustEkycResidenceCard: ItrustEkycResidenceCard
    ) {
        // runCatching catches every Throwable from the upload, and the failure branch rethrows in
        // all cases. The only change it makes is to swap one specific error for a dedicated type;
        // on success, the function completes normally.
        runCatching {
            nativeAppSdkApi.uploadResidenceCardIcChipReadingData(
                id,
                ResidenceCardRequestFactory.residenceCardParts(
                    residenceCard = itrustEkycResidenceCard,
                    frontImage = frontFile,
                    backImage = backFile
                )
            )
        }.onFailure { throwable ->
            // A "selfie missing" parameter error is reported as its own error type.
            if (
                throwable is AppError &&
                throwable.detail?.errorParameters?.any { payload ->
                    payload["name"] == "selfie" && payload["code"] == "missing"
                } == true
            ) {
                throw AppError.ResidenceCardIcChipReadingSelfieMissing(throwable.detail)
            } else {
                throw throwable
            }
        }
    }

    override suspend fun submitResidenceCardIcChipReadingType(
        id: String,
        idDocumentType: IdDocumentType
    ) {
        nativeAppSdkApi.updateResidenceCardIcChipReadingType(
            id,
            NordarioIdDocumentShootingTypeRequestEntity(
                VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(
                    idDocumentType.name
                )
            )
        )
    }

    override suspend fun submitSelfieDocuments(
        id: String,
        image: ShootingImage.FaceShootingImage
    ) {
        // The face goes up as one part named face[image].
        nativeAppSdkApi.uploadSelfieData(
            id,
            MultipartPartFactory.createImagePart(image.faceImage, "face[image]")
        )
    }

    override suspend fun submitSubDocuments(
        id: String,
        image: ShootingImage.SubDocumentShootingImage
    ) {
        // Supplementary images share the images[] part name, just like the individual-number
        // upload above.
        nativeAppSdkApi.uploadSupplementalDocumentData(
            id,
            image.images.map { file ->
                MultipartPartFactory.createImagePart(file, "images[]")
            }
        )
    }

    override suspend fun submitThicknessDocuments(id: String, thickness: File) {
        // The thickness image goes up as a single part named image to its own endpoint.
        nativeAppSdkApi.uploadIdDocumentThickness(id, MultipartPartFactory.createImagePart(thickness, "image"))
    }

    /**
     * A null idCardNumber sends a null individualNumber. Birth date and gender are sent in their raw form,
     * not the parsed form.
     */
    override suspend fun submitNordarioJpkiDocuments(id: String, signingPair: SignatureBase64Pair, jpkiPersonalInformation: JpkiPersonalInformation, idCardNumber: ItrustEkycMyNumber?) {
        // The signature and certificate are sent as the values of their base64 wrappers. The name
        // and address fields are copied along with their sub-position fields.
        nativeAppSdkApi.submitNordarioJpkiDocuments(
            id,
            NordarioJpkiDocumentsRequestParameter(
                signatureBase64 = signingPair.signature.value,
                certificateBase64 = signingPair.certificate.value,
                name = jpkiPersonalInformation.name,
                nameSubPosition = jpkiPersonalInformation.nameSubPosition,
                birth = jpkiPersonalInformation.dateOfBirthRaw,
                gender = jpkiPersonalInformation.genderRaw,
                address = jpkiPersonalInformation.address,
                addressSubPosition = jpkiPersonalInformation.addressSubPosition,
                individualNumber = idCardNumber?.myNumber
            )
        )
    }

    override suspend fun submitNordarioTisJpkiDocuments(id: String, signingPair: SignatureBase64Pair) {
        // The TIS variant sends only the signature and certificate, with no personal information
        // or individual number.
        nativeAppSdkApi.submitNordarioTisJpkiDocuments(
            id,
            NordarioTisJpkiDocumentsRequestParameter(
                signatureBase64 = signingPair.signature.value,
                certificateBase64 = signingPair.certificate.value
            )
        )
    }

    override suspend fun submitTurnoverDocuments(
        id: String,
        video: File,
        detectedTime: DetectedTime
    ) {
        // Each detected time is wrapped in a one-element list. For example, front, back and
        // thickness times become three arrays that each hold one entry in the JSON.
        val adapter = moshi.adapter(DetectedTimeEntity::class.java)
        val encodedDetectedTime =
            adapter.toJson(
                DetectedTimeEntity(
                    front = listOf(detectedTime.front),
                    back = listOf(detectedTime.back),
                    thickness = listOf(detectedTime.thickness)
                )
            )
        // The turnover video and the detected_time JSON part go up in the same request, so the
        // server receives the timings together with the video they refer to.
        nativeAppSdkApi.uploadIdDocumentTurnover(
            id,
            MultipartPartFactory.createVideoPart(video, "video"),
            MultipartPartFactory.createJsonPart(
                "detected_time",
                "detected_time.json",
                encodedDetectedTime
            )
        )
    }
}
