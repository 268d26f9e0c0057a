// Stand-in for the SDK's API server: the in-memory state all four hosts answer from
// (verifications and their plans, tokens, submissions, processes, uploads, data hashes, statuses,
// agreements, users, ID cards and OIDC transactions).
package stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64

/** Wire names and labels the SDK's Moshi models know. */
object Catalog {
    val idDocumentTypes = linkedMapOf(
        "drivers_license" to "Driver's license",
        "passport" to "Passport",
        "individual_number_card" to "Individual number card",
        "residence_card" to "Residence card",
        "special_permanent_resident_certificate" to "Special permanent resident certificate",
        "basic_resident_registration_card" to "Basic resident registration card",
        "driving_history_certificate" to "Driving history certificate",
        "health_insurance_card" to "Health insurance card",
        "notification_card" to "Notification card",
        "residence_certificate" to "Residence certificate",
        "mufg" to "Bank account (MUFG)",
    )

    val processTypes = linkedMapOf(
        "nordario_id_document_shooting" to "Identity document",
        "nordario_selfie_shooting" to "Selfie",
        "nordario_ic_chip_reading" to "IC chip of the driver's license",
        "nordario_jpki" to "Public personal authentication (JPKI)",
        "tis_jpki" to "Public personal authentication (JPKI signature)",
        "nordario_residence_card_ic_chip_reading" to "IC chip of the residence card",
        "nordario_individual_number_document_shooting" to "Individual number document",
        "nordario_supplemental_document_shooting" to "Supplemental document",
        "nordario_federation" to "Bank account",
        "jallelor_selfie_shooting" to "Face liveness",
        "kinegram_ic_chip_reading" to "IC chip of the passport",
    )

    val requirements = setOf("type", "front_back", "thickness", "randomness", "face", "id_selfie", "data")

    /** What a business may ask of an offered document (the spec's `option`). */
    val documentOptions = setOf("pin_0", "pin_1", "pin_2", "information_on_bearer_required")

    /** Process types whose document is chosen by a `/type` call, with the spec list offering it. */
    val typedProcesses = setOf(
        "nordario_id_document_shooting", "nordario_ic_chip_reading",
        "nordario_residence_card_ic_chip_reading", "nordario_individual_number_document_shooting",
    )

    private val photoIdDocuments = listOf(
        "drivers_license", "passport", "individual_number_card", "residence_card",
        "special_permanent_resident_certificate", "basic_resident_registration_card",
        "driving_history_certificate", "health_insurance_card",
    )

    /** The process a plan gets for [type] when the plan names no requirements. */
    fun template(type: String, requirements: List<String>? = null): ProcessTemplate {
        require(type in processTypes) { "unknown process type $type" }
        requirements?.forEach { require(it in Catalog.requirements) { "unknown requirement $it" } }
        val t = when (type) {
            "nordario_id_document_shooting" -> ProcessTemplate(type, listOf("type", "front_back", "thickness"), idDocuments = photoIdDocuments)
            "nordario_selfie_shooting", "jallelor_selfie_shooting" -> ProcessTemplate(type, listOf("face"))
            "nordario_ic_chip_reading" -> ProcessTemplate(type, listOf("type", "data"), idDocuments = listOf("drivers_license"))
            "nordario_residence_card_ic_chip_reading" -> ProcessTemplate(
                type, listOf("type", "data"), idDocuments = listOf("residence_card", "special_permanent_resident_certificate"),
            )
            "nordario_individual_number_document_shooting" -> ProcessTemplate(
                type, listOf("type", "data"), individualNumberDocuments = listOf("individual_number_card", "notification_card"),
                individualNumberSubmission = true,
            )
            "nordario_supplemental_document_shooting" -> ProcessTemplate(
                type, listOf("data"), supplementalDocuments = listOf("Certificate of residence", "Utility bill"),
            )
            "nordario_federation" -> ProcessTemplate(type, listOf("data"), providers = listOf("mufg"))
            else -> ProcessTemplate(type, listOf("data"))
        }
        return if (requirements == null) t else t.copy(requirements = requirements)
    }
}

data class ProcessTemplate(
    val type: String,
    val requirements: List<String>,
    val idDocuments: List<String>? = null,
    val individualNumberDocuments: List<String>? = null,
    val providers: List<String>? = null,
    val supplementalDocuments: List<String>? = null,
    val individualNumberSubmission: Boolean? = null,
    /** The options the business set per offered document: `pin_0`..`pin_2`, `information_on_bearer_required`. */
    val options: Map<String, List<String>> = emptyMap(),
) {
    /** The id document types this process offers, whichever spec list holds them. */
    val offeredDocuments: List<String>? get() = idDocuments ?: individualNumberDocuments ?: providers

    /** An offered document as the spec lists it, with its option when the business set one. */
    fun documentJson(type: String) = linkedMapOf(
        "type" to type, "label" to Catalog.idDocumentTypes[type],
        "option" to options[type]?.let {
            linkedMapOf(
                "information_on_bearer_required" to ("information_on_bearer_required" in it),
                "requirements" to it.filter { o -> o.startsWith("pin_") },
            )
        },
    )

    fun excluding(types: Set<String>) = copy(
        idDocuments = idDocuments?.filterNot { it in types },
        individualNumberDocuments = individualNumberDocuments?.filterNot { it in types },
        providers = providers?.filterNot { it in types },
    )
}

/** A verification a business set up: its public id (also the app's id_for_app) and its plans. */
class Verification(
    val publicId: String,
    val plans: LinkedHashMap<String, List<ProcessTemplate>>,
    var serviceName: String = "Demo service",
    var companyName: String = "Demo company",
    var purpose: String = "Identity verification at account opening",
    var serviceLogoImageUrl: String = "https://localhost/logo.png",
    var backgroundColorCode: String = "#FFFFFF",
    var fontColorCode: String = "#1A1A1A",
    var forIdCardIssuance: Boolean = false,
)

/** A nativeAppSdkToken the business backend issued for one verification. */
class SdkToken(val value: String, val publicId: String, var expiresAt: Long?)

enum class SubmissionStatus(val wire: String) { InProgress("in_progress"), Completed("completed"), Cancelled("cancelled") }

class Upload(
    val endpoint: String,
    val part: String,
    val fileName: String?,
    val contentType: String?,
    val bytes: ByteArray,
    val sha256: String,
    val hashRegistered: Boolean,
)

class Process(val id: String, val submission: Submission, val template: ProcessTemplate) {
    val type: String get() = template.type
    var started = false
    var fallback: Boolean? = null
    var documentType: String? = null
    var completed = false
    var completedAt: LocalDateTime? = null
    val uploads = mutableListOf<Upload>()
    val data = linkedMapOf<String, Any?>()
    val patterns = linkedMapOf<String, Any?>()
    var challenge: String? = null
    var federationResult: String? = null

    fun uploaded(endpoint: String) = uploads.any { it.endpoint == endpoint }

    fun toJson(): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "type" to type,
        "submission_id" to submission.id,
        "status" to when {
            completed -> "completed"
            started -> "started"
            else -> "not_started"
        },
        "fallback" to fallback,
        "document_type" to documentType,
        "uploads" to uploads.map {
            linkedMapOf(
                "endpoint" to it.endpoint, "part" to it.part, "filename" to it.fileName,
                "content_type" to it.contentType, "size" to it.bytes.size, "sha256" to it.sha256,
                "hash_registered" to it.hashRegistered,
            )
        },
        "data" to data,
        "patterns" to patterns,
    )
}

class Submission(
    val id: String,
    val verification: Verification,
    /** The native-app-sdk token that created it (SDK flavour), or null. */
    val sdkToken: String?,
    /** The identity user that created it (app flavour), or null. */
    val userId: String?,
    val plans: List<Map<String, Any?>>,
    val createdAt: LocalDateTime,
    var expiresAt: Long,
) {
    val processes = mutableListOf<Process>()
    val dataHashes = linkedSetOf<String>()
    var status = SubmissionStatus.InProgress
    var completedAt: LocalDateTime? = null
    var reuseDocumentIds: List<String> = emptyList()
    /** Review result set by the business (in-process API): "approved" or "denied". */
    var result: String? = null
    var reasons: List<String> = emptyList()

    fun toResponseJson(): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "processes" to processes.map { p ->
            val t = p.template
            linkedMapOf(
                "id" to p.id,
                "type" to t.type,
                "requirements" to t.requirements,
                "spec" to if (t.offeredDocuments == null && t.supplementalDocuments == null && t.individualNumberSubmission == null) null else linkedMapOf(
                    "id_documents" to t.idDocuments?.map(t::documentJson),
                    "individual_number_documents" to t.individualNumberDocuments?.map(t::documentJson),
                    "providers" to t.providers?.map(t::documentJson),
                    "supplemental_documents" to t.supplementalDocuments,
                    "individual_number_submission" to t.individualNumberSubmission,
                ),
            )
        },
    )

    fun toStatusJson(): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "public_id" to verification.publicId,
        "status" to status.wire,
        "data_hashes" to dataHashes.toList(),
        "processes" to processes.map { it.toJson() },
    )
}

class User(val id: String, val publicKey: String) {
    var registered = false
    var fcmToken: String? = null
    var idCard: IdCard? = null
}

class IdCard(var state: String, var name: String, var birth: String, var lastUpdatedOn: LocalDate, var verificationIdForApp: String) {
    fun personalInformation() = linkedMapOf("name" to name, "birth" to birth)
    fun toJson() = linkedMapOf("state" to state, "personal_information" to personalInformation(), "last_updated_on" to lastUpdatedOn.toString())
}

/** A challenge the identity host issued (user registration or authentication, personal information). */
class Challenge(val id: String, val userId: String, val value: String, val kind: String) { var used = false }

/** A verification submission information token (deep link / QR code, or issued for an ID card). */
class InformationToken(val value: String, val publicId: String, var expiresAt: Long)

/** An agreement to submit: context id from the information, then the submission access token. */
class Agreement(val contextId: String, val publicId: String) {
    var userId: String? = null
    var accessToken: String? = null
}

class OidcTicket(
    val id: String,
    val clientName: String,
    val clientDescription: String,
    val logoUri: String?,
    val claims: List<String>,
    val redirectUri: String,
    val pin: String?,
    val agreementRequired: Boolean,
    var expiresAt: Long,
) {
    var transactionId: String? = null
    var userAuthenticated = false
}

class OidcTransaction(val id: String, val ticket: OidcTicket, val userId: String) {
    var pinConfirmed = false
    var decision: String? = null
    var completed = false
}

class ServerState(private val clock: () -> Long = System::currentTimeMillis) {
    private val random = SecureRandom()

    val verifications = linkedMapOf<String, Verification>()
    val sdkTokens = linkedMapOf<String, SdkToken>()
    val submissions = linkedMapOf<String, Submission>()
    val processes = linkedMapOf<String, Process>()
    var submissionTtlMillis: Long = 60 * 60 * 1000L

    val users = linkedMapOf<String, User>()
    val challenges = linkedMapOf<String, Challenge>()
    /** Access token -> user id (identity and OIDC hosts). */
    val accessTokens = linkedMapOf<String, String>()
    /** Personal information access token -> user id. */
    val personalInformationTokens = linkedMapOf<String, String>()
    val informationTokens = linkedMapOf<String, InformationToken>()
    val agreements = linkedMapOf<String, Agreement>()
    /** Submission access token -> agreement (verification host, app flavour). */
    val submissionAccessTokens = linkedMapOf<String, Agreement>()
    var idCardVerificationPublicId: String? = null

    val oidcTickets = linkedMapOf<String, OidcTicket>()
    val oidcTransactions = linkedMapOf<String, OidcTransaction>()

    var requiredVersion = "0.0.0"
    var updateUrl = "https://play.google.com/store/apps"

    fun now(): Long = clock()
    fun today(): LocalDate = LocalDate.now()
    fun dateTime(): LocalDateTime = LocalDateTime.now().withNano(0)

    fun newId(prefix: String): String = prefix + "_" + hex(8)

    fun hex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    fun base64Random(bytes: Int): String = Base64.getEncoder().encodeToString(ByteArray(bytes).also(random::nextBytes))

    fun nextInt(bound: Int): Int = random.nextInt(bound)

    fun <T> shuffled(list: List<T>): List<T> = list.shuffled(random)

    // ---- set-up (what a real backend would have issued) ----

    fun registerVerification(publicId: String, plans: Map<String, List<ProcessTemplate>>): Verification =
        Verification(publicId, LinkedHashMap(plans)).also { verifications[publicId] = it }

    fun registerSdkToken(token: String, publicId: String, ttlMillis: Long? = null) {
        require(publicId in verifications) { "unknown public id $publicId" }
        sdkTokens[token] = SdkToken(token, publicId, ttlMillis?.let { now() + it })
    }

    fun registerInformationToken(token: String, publicId: String, ttlMillis: Long = 24 * 60 * 60 * 1000L) {
        require(publicId in verifications) { "unknown public id $publicId" }
        informationTokens[token] = InformationToken(token, publicId, now() + ttlMillis)
    }

    fun registerOidcTicket(ticket: OidcTicket) {
        oidcTickets[ticket.id] = ticket
    }

    // ---- submissions ----

    fun createSubmission(
        verification: Verification,
        sdkToken: String?,
        userId: String?,
        plans: List<Map<String, Any?>>,
        templates: List<ProcessTemplate>,
    ): Submission {
        val s = Submission(newId("sub"), verification, sdkToken, userId, plans, dateTime(), now() + submissionTtlMillis)
        templates.forEach { t -> s.processes += Process(newId("proc"), s, t).also { processes[it.id] = it } }
        submissions[s.id] = s
        return s
    }

    /** Expired, cancelled and completed submissions refuse further work, each with its own answer. */
    fun checkWritable(s: Submission) {
        when {
            s.status == SubmissionStatus.Cancelled -> throw gone("verification submission ${s.id} was cancelled")
            s.status == SubmissionStatus.Completed -> throw badRequest("verification submission ${s.id} is already completed", "submission" to "completed")
            now() >= s.expiresAt -> throw gone("verification submission ${s.id} has expired")
        }
    }

    fun expireSubmission(id: String) {
        (submissions[id] ?: throw IllegalArgumentException("unknown submission $id")).expiresAt = now()
    }

    fun isUsed(v: Verification): Boolean = submissions.values.any { it.verification === v && it.status == SubmissionStatus.Completed }

    fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    companion object {
        val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }
}
