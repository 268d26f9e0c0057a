// Stand-in for the SDK's API server: the identity host (IdentityApi: user registration and
// authentication, submission agreements and submissions of the app flavour, services, ID card,
// personal information) and the force-update metadata (ForceUpdateApi).
package stubs.server

import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Base64

class IdentityRoutes(private val state: ServerState, private val verification: VerificationRoutes) {

    /** `Authorization: Bearer <access token>` from user registration or authentication. */
    private fun user(req: Request): User =
        req.bearer()?.let { state.accessTokens[it] }?.let { state.users[it] } ?: throw unauthorized()

    private fun owner(user: User): (Submission) -> Boolean = { it.userId == user.id }

    fun routes(router: Router) {
        router.route("GET", "/version/android.json") { _ ->
            synchronized(state) { ok(linkedMapOf("required_version" to state.requiredVersion, "update_url" to state.updateUrl)) }
        }

        // Registration and authentication carry no valid access token yet.
        router.route("POST", "/v1/user_registrations") { req ->
            synchronized(state) {
                val key = req.jsonObject().requireString("public_key")
                val user = User(state.newId("user"), key)
                state.users[user.id] = user
                ok(challenge(user, "registration"))
            }
        }
        router.route("POST", "/v1/user_registrations/{id}/completion") { req ->
            synchronized(state) {
                val (c, user) = answer(req, "registration")
                user.registered = true
                user.fcmToken = req.jsonObject().requireString("device")
                ok(linkedMapOf("id" to user.id, "access_token" to issueAccessToken(user)))
            }
        }
        router.route("POST", "/v1/user_authentications/") { req ->
            synchronized(state) {
                val id = req.jsonObject().requireString("user_id")
                val user = state.users[id]?.takeIf { it.registered } ?: throw notFound("user $id not found")
                ok(challenge(user, "authentication"))
            }
        }
        router.route("POST", "/v1/user_authentications/{id}/completion") { req ->
            synchronized(state) {
                val body = req.jsonObject()
                listOf("device", "os", "os_version", "app_version", "app_version_code").forEach { body.requireString(it) }
                if (body.requireString("app_version_code").toLongOrNull() == null) {
                    throw badRequest("app_version_code must be a number", "app_version_code" to "invalid")
                }
                val (_, user) = answer(req, "authentication")
                ok(linkedMapOf("access_token" to issueAccessToken(user)))
            }
        }

        router.route("PUT", "/v1/current_user/notification/fcm_registration_token") { req ->
            synchronized(state) {
                val user = user(req)
                user.fcmToken = req.jsonObject().requireString("value")
                ok(linkedMapOf("value" to user.fcmToken))
            }
        }
        router.route("DELETE", "/v1/current_user/notification/fcm_registration_token") { req ->
            synchronized(state) { user(req).fcmToken = null; ok(emptyMap<String, Any>()) }
        }
        router.route("DELETE", "/v1/current_user") { req ->
            synchronized(state) {
                val user = user(req)
                state.users.remove(user.id)
                state.accessTokens.values.removeAll { it == user.id }
                state.personalInformationTokens.values.removeAll { it == user.id }
                ok(emptyMap<String, Any>())
            }
        }

        // Personal information: its own challenge, then its own token in a separate header.
        router.route("POST", "/v1/current_user/personal_information_authentications") { req ->
            synchronized(state) { ok(challenge(user(req), "personal_information")) }
        }
        router.route("POST", "/v1/current_user/personal_information_authentications/{id}/completion") { req ->
            synchronized(state) {
                val caller = user(req)
                req.jsonObject().requireString("device")
                val (_, user) = answer(req, "personal_information")
                if (user.id != caller.id) throw notFound("personal information authentication not found")
                val token = state.hex(20)
                state.personalInformationTokens[token] = user.id
                ok(linkedMapOf("access_token" to token))
            }
        }
        router.route("GET", "/v1/current_user/personal_information") { req ->
            synchronized(state) {
                val user = user(req)
                val token = req.header("X-Personal-Information-Access-Token")
                if (token == null || state.personalInformationTokens[token] != user.id) {
                    throw forbidden("personal information authentication is required")
                }
                val card = card(user)
                fun v(value: Any?) = value?.let { linkedMapOf("value" to it) }
                ok(linkedMapOf("name" to v(card.name), "birth" to v(card.birth), "nationality" to null, "address" to null, "gender" to null))
            }
        }

        // ID card.
        router.route("GET", "/v1/current_user/nordario_id_card") { req -> synchronized(state) { ok(card(user(req)).toJson()) } }
        router.route("GET", "/v1/current_user/nordario_id_card/detail") { req ->
            synchronized(state) {
                val card = card(user(req))
                ok(linkedMapOf("personal_information" to card.personalInformation(), "last_updated_on" to card.lastUpdatedOn.toString()))
            }
        }
        router.route("POST", "/v1/current_user/nordario_id_card") { req ->
            synchronized(state) {
                val user = user(req)
                val body = req.jsonObject()
                val s = completedSubmission(user, body.requireString("verification_id_for_app"))
                if (user.idCard != null) throw badRequest("the ID card already exists", "nordario_id_card" to "exists")
                @Suppress("UNCHECKED_CAST")
                val info = body["personal_information"] as? Map<String, Any?>
                    ?: throw badRequest("personal_information is required", "personal_information" to "missing")
                val birth = info.requireString("birth")
                try {
                    LocalDate.parse(birth)
                } catch (e: DateTimeParseException) {
                    throw badRequest("birth must be yyyy-MM-dd", "birth" to "invalid")
                }
                user.idCard = IdCard(cardState(s), info.requireString("name"), birth, state.today(), s.verification.publicId)
                ok(user.idCard!!.toJson())
            }
        }
        router.route("PUT", "/v1/current_user/nordario_id_card") { req ->
            synchronized(state) {
                val user = user(req)
                val card = card(user)
                val s = completedSubmission(user, req.jsonObject().requireString("verification_id_for_app"))
                card.state = cardState(s)
                card.lastUpdatedOn = state.today()
                card.verificationIdForApp = s.verification.publicId
                ok(card.toJson())
            }
        }
        router.route("POST", "/v1/current_user/nordario_id_card_update_confirmation") { req ->
            synchronized(state) {
                val user = user(req)
                val id = req.jsonObject().requireString("verification_id_for_app")
                val done = state.submissions.values.any {
                    it.userId == user.id && it.verification.publicId == id && it.status == SubmissionStatus.Completed
                }
                val result = when {
                    !done -> "none"
                    user.idCard == null -> "creatable"
                    else -> "updatable"
                }
                ok(linkedMapOf("result" to result))
            }
        }
        router.route("GET", "/v1/nordario_id_card_verification_methods") { req ->
            synchronized(state) {
                user(req)
                ok(linkedMapOf("methods" to idCardMethods().map { linkedMapOf("type" to it) }))
            }
        }
        router.route("POST", "/v1/nordario_id_card_verification_submission_information_tokens/") { req ->
            synchronized(state) {
                user(req)
                val method = req.jsonObject().requireString("method_type")
                if (method !in idCardMethods()) throw badRequest("method $method is not available", "method_type" to "invalid")
                val token = state.hex(16)
                state.registerInformationToken(token, state.idCardVerificationPublicId!!)
                ok(linkedMapOf("value" to token))
            }
        }

        // Agreement and submissions of the app flavour.
        router.route("POST", "/v1/verifications/{id_for_app}/submission_agreement") { req ->
            synchronized(state) {
                val user = user(req)
                val v = state.verifications[req.pathParams[0]] ?: throw notFound("verification ${req.pathParams[0]} not found")
                val contextId = req.jsonObject().requireString("context_id")
                val agreement = state.agreements[contextId]?.takeIf { it.publicId == v.publicId }
                    ?: throw badRequest("unknown context_id", "context_id" to "invalid")
                if (agreement.accessToken != null) throw conflict("this submission information was already agreed to")
                agreement.userId = user.id
                agreement.accessToken = state.hex(20)
                state.submissionAccessTokens[agreement.accessToken!!] = agreement
                ok(
                    linkedMapOf(
                        "submission_access_token" to agreement.accessToken,
                        "nordario_id_card" to user.idCard?.let {
                            linkedMapOf("state" to it.state, "last_updated_on" to it.lastUpdatedOn.toString(), "personal_information" to it.personalInformation())
                        },
                        "reusable_documents" to reusableDocuments(user).map { linkedMapOf("id" to it.id, "label" to label(it)) },
                    ),
                )
            }
        }
        router.route("POST", "/v1/verifications/{id_for_app}/submissions") { req ->
            synchronized(state) {
                val user = user(req)
                val v = state.verifications[req.pathParams[0]] ?: throw notFound("verification ${req.pathParams[0]} not found")
                if (state.agreements.values.none { it.userId == user.id && it.publicId == v.publicId }) {
                    throw badRequest("no submission agreement for verification ${v.publicId}", "submission_agreement" to "missing")
                }
                if (state.submissions.values.any { it.userId == user.id && it.verification === v && it.status == SubmissionStatus.Completed }) {
                    throw conflict("verification ${v.publicId} was already submitted")
                }
                val reuse = (req.jsonObject()["reuse_document_ids"] as? List<*>)?.map { it as? String }
                    ?: throw badRequest("reuse_document_ids is required", "reuse_document_ids" to "missing")
                val reusable = reusableDocuments(user).map { it.id }
                if (reuse.any { it == null || it !in reusable }) throw badRequest("unknown reusable document", "reuse_document_ids" to "invalid")
                // A reused document stands in for the ID document shooting of the plan.
                val templates = (v.plans.values.firstOrNull() ?: throw unprocessable("verification ${v.publicId} has no plan"))
                    .filterNot { reuse.isNotEmpty() && it.type == "nordario_id_document_shooting" }
                val s = state.createSubmission(v, null, user.id, emptyList(), templates)
                s.reuseDocumentIds = reuse.filterNotNull()
                ok(s.toResponseJson())
            }
        }
        router.route("POST", "/v1/verification_submissions/{id}/completion") { req ->
            synchronized(state) {
                val s = verification.completeSubmission(verification.submission(req, owner(user(req))))
                ok(linkedMapOf("for_nordario_id_card_issuance" to s.verification.forIdCardIssuance))
            }
        }
        router.route("DELETE", "/v1/verification_submissions/{id}") { req ->
            synchronized(state) { verification.cancelSubmission(verification.submission(req, owner(user(req)))) }
        }

        // Services the user submitted to: one per verification with a completed submission.
        router.route("GET", "/v1/current_user/services") { req ->
            synchronized(state) { ok(services(user(req)).keys.map(::serviceJson)) }
        }
        router.route("GET", "/v1/current_user/services/{id}") { req ->
            synchronized(state) { ok(serviceJson(service(req).first)) }
        }
        router.route("GET", "/v1/current_user/services/{id}/submission_information") { req ->
            synchronized(state) {
                val (_, list) = service(req)
                val types = list.flatMap { s -> s.processes.map { it.type } }.toSet()
                val document = types.any { it != "nordario_selfie_shooting" && it != "jallelor_selfie_shooting" }
                ok(
                    linkedMapOf(
                        "item" to linkedMapOf(
                            "name" to document, "birth" to document, "gender" to document, "address" to document,
                            "id_document" to document, "selfie" to ("nordario_selfie_shooting" in types),
                        ),
                        "documents" to list.flatMap { s ->
                            s.processes.map { p -> linkedMapOf("label" to label(p), "submitted_at" to (p.completedAt ?: s.completedAt)!!.format(ServerState.dateTimeFormat)) }
                        },
                    ),
                )
            }
        }
        router.route("GET", "/v1/current_user/services/{id}/verifications") { req ->
            synchronized(state) { ok(service(req).second.map(::verificationJson)) }
        }
    }

    private fun verificationJson(s: Submission): Map<String, Any?> {
        val at = s.completedAt!!.format(ServerState.dateTimeFormat)
        fun history(type: String, detail: Map<String, Any?>) = linkedMapOf("type" to type, "detail" to detail, "created_at" to at)
        val histories = mutableListOf(
            history("agreed", detail(purpose = s.verification.purpose, idCardUsed = s.reuseDocumentIds.isNotEmpty())),
            history(
                "document_submitted",
                detail(
                    submitted = s.processes.map { p ->
                        linkedMapOf(
                            "type" to when (p.type) {
                                "nordario_selfie_shooting", "jallelor_selfie_shooting" -> "selfie"
                                else -> "id_document"
                            },
                            "label" to label(p),
                        )
                    } + s.reuseDocumentIds.map { linkedMapOf("type" to "nordario_id_card", "label" to "Digital ID card") },
                ),
            ),
        )
        s.result?.let { histories += history(it, detail(reasons = s.reasons.takeIf { r -> r.isNotEmpty() })) }
        return linkedMapOf("result" to s.result, "submitted_on" to s.completedAt!!.toLocalDate().toString(), "histories" to histories)
    }

    private fun detail(purpose: String? = null, submitted: List<Map<String, Any?>>? = null, idCardUsed: Boolean? = null, reasons: List<String>? = null) =
        linkedMapOf("purpose" to purpose, "submission_information" to submitted, "nordario_id_card_used" to idCardUsed, "reasons" to reasons)

    private fun services(user: User): Map<Verification, List<Submission>> =
        state.submissions.values.filter { it.userId == user.id && it.status == SubmissionStatus.Completed }.groupBy { it.verification }

    private fun service(req: Request): Pair<Verification, List<Submission>> =
        services(user(req)).entries.firstOrNull { it.key.publicId == req.pathParams[0] }?.toPair()
            ?: throw notFound("service ${req.pathParams[0]} not found")

    private fun serviceJson(v: Verification) = linkedMapOf(
        "id" to v.publicId, "name" to v.serviceName, "logo_image_url" to v.serviceLogoImageUrl, "company_name" to v.companyName,
    )

    private fun label(p: Process): String =
        p.documentType?.let { Catalog.idDocumentTypes[it] } ?: Catalog.processTypes.getValue(p.type)

    /** Completed ID document processes of the user's earlier submissions. */
    private fun reusableDocuments(user: User): List<Process> = state.submissions.values
        .filter { it.userId == user.id && it.status == SubmissionStatus.Completed }
        .flatMap { it.processes }
        .filter { it.type == "nordario_id_document_shooting" && it.completed }

    private fun card(user: User): IdCard {
        val card = user.idCard ?: throw notFound("the ID card has not been created")
        state.submissions.values.lastOrNull { it.userId == user.id && it.verification.publicId == card.verificationIdForApp }
            ?.let { if (card.state != "expired") card.state = cardState(it) }
        return card
    }

    private fun cardState(s: Submission) = if (s.result == "approved") "issued" else "temporary_issued"

    private fun completedSubmission(user: User, publicId: String): Submission =
        state.submissions.values.lastOrNull { it.userId == user.id && it.verification.publicId == publicId && it.status == SubmissionStatus.Completed }
            ?: throw badRequest("no completed submission for verification $publicId", "verification_id_for_app" to "invalid")

    /** Methods the ID card verification offers, from the processes of its plans. */
    private fun idCardMethods(): List<String> {
        val v = state.idCardVerificationPublicId?.let { state.verifications[it] } ?: throw notFound("no ID card verification")
        val types = v.plans.values.flatten().map { it.type }.toSet()
        return listOfNotNull(
            "jpki".takeIf { "nordario_jpki" in types || "tis_jpki" in types },
            "aml_act_20181130_5".takeIf { "nordario_id_document_shooting" in types && "nordario_selfie_shooting" in types },
        )
    }

    private fun challenge(user: User, kind: String): Map<String, Any?> {
        val c = Challenge(state.newId(kind.take(4)), user.id, state.base64Random(32), kind)
        state.challenges[c.id] = c
        return linkedMapOf("id" to c.id, "challenge" to c.value)
    }

    /**
     * The signature over a challenge, checked against the registered public key when that key is a
     * Base64 X.509 key (SHA256withECDSA, as the app's key store key); each challenge answers once.
     */
    private fun answer(req: Request, kind: String): Pair<Challenge, User> {
        val c = state.challenges[req.pathParams[0]]?.takeIf { it.kind == kind } ?: throw notFound("$kind ${req.pathParams[0]} not found")
        if (c.used) throw badRequest("challenge already answered", "challenge" to "used")
        val user = state.users[c.userId] ?: throw notFound("user not found")
        val signature = req.jsonObject().requireString("signature")
        val key = publicKey(user.publicKey)
        if (key != null) {
            val valid = try {
                Signature.getInstance("SHA256withECDSA").run {
                    initVerify(key)
                    update(c.value.toByteArray())
                    verify(Base64.getDecoder().decode(signature))
                }
            } catch (e: Exception) {
                false
            }
            if (!valid) throw badRequest("signature does not match", "signature" to "invalid")
        }
        c.used = true
        return c to user
    }

    private fun publicKey(text: String): PublicKey? = try {
        KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(text)))
    } catch (e: Exception) {
        null
    }

    private fun issueAccessToken(user: User): String = state.hex(20).also { state.accessTokens[it] = user.id }
}
