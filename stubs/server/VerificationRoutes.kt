// Stand-in for the SDK's API server: the verification submission endpoints of the native-app-sdk
// host (v1, VerificationApi, SDK flavour) and of the verification host (v2,
// VerificationSubmissionApi, app flavour and bank federation). Both share one process model.
package stubs.server

/** Who is calling: decides which submissions the caller may see. */
private typealias Owner = (Submission) -> Boolean

class VerificationRoutes(private val state: ServerState) {

    // ------------------------------------------------------------------ native-app-sdk host (v1)

    /**
     * The SDK sends `Authorization: Bearer <nativeAppSdkToken>`, `X-Native-App-SDK-OS: android` and
     * `X-Native-App-SDK-Version: x.y.z` on every call (SdkHeaderInterceptor).
     */
    private fun sdkCaller(req: Request): SdkToken {
        val token = req.bearer()?.let { state.sdkTokens[it] } ?: throw unauthorized("invalid native app sdk token")
        if (token.expiresAt?.let { state.now() >= it } == true) throw unauthorized("native app sdk token has expired")
        val os = req.header("X-Native-App-SDK-OS")
        if (os.isNullOrEmpty()) throw badRequest("X-Native-App-SDK-OS is required", "X-Native-App-SDK-OS" to "missing")
        if (os != "android" && os != "ios") throw badRequest("unsupported OS $os", "X-Native-App-SDK-OS" to "invalid")
        val version = req.header("X-Native-App-SDK-Version")
        if (version.isNullOrEmpty()) throw badRequest("X-Native-App-SDK-Version is required", "X-Native-App-SDK-Version" to "missing")
        if (!Regex("\\d+\\.\\d+\\.\\d+").matches(version)) {
            throw badRequest("malformed SDK version $version", "X-Native-App-SDK-Version" to "invalid")
        }
        return token
    }

    private fun sdkOwner(req: Request): Owner {
        val token = sdkCaller(req)
        return { s -> s.sdkToken == token.value }
    }

    fun native(router: Router) {
        router.route("POST", "/v1/verifications/{public_id}/submissions") { req -> synchronized(state) { createSdkSubmission(req) } }
        router.route("GET", "/v1/verification_submission_information") { req -> synchronized(state) { sdkSubmissionInformation(req) } }
        router.route("GET", "/v1/configuration") { req ->
            synchronized(state) {
                val v = state.verifications.getValue(sdkCaller(req).publicId)
                ok(linkedMapOf("background_color_code" to v.backgroundColorCode, "font_color_code" to v.fontColorCode))
            }
        }
        router.route("DELETE", "/v1/verification_submissions/{id}") { req ->
            synchronized(state) { cancelSubmission(submission(req, sdkOwner(req))) }
        }
        router.route("POST", "/v1/verification_submissions/{id}/completion") { req ->
            synchronized(state) { ok(completeSubmission(submission(req, sdkOwner(req))).toStatusJson()) }
        }
        router.route("POST", "/v1/verification_submissions/{id}/data_hashes") { req ->
            synchronized(state) { registerDataHash(req, sdkOwner(req)) }
        }
        processRoutes(router, "v1", put = "PUT", complete = "POST", owner = ::sdkOwner)
    }

    private fun createSdkSubmission(req: Request): Response {
        val token = sdkCaller(req)
        val publicId = req.pathParams[0]
        // A token opens only the verification it was issued for; any other public id is unknown to it.
        val v = state.verifications[publicId]?.takeIf { token.publicId == publicId }
            ?: throw notFound("verification $publicId not found")
        val body = req.jsonObject()
        val plans = body["plans"] as? List<*> ?: throw badRequest("plans is required", "plans" to "missing")
        if (state.isUsed(v)) throw badRequest("verification $publicId has already been used", "public_id" to "used")
        val requested = plans.map { it as? Map<*, *> ?: throw badRequest("plans must hold objects", "plans" to "invalid") }
        val templates = mutableListOf<ProcessTemplate>()
        if (requested.isEmpty()) {
            // No plan named: the verification's first plan applies.
            templates += v.plans.values.firstOrNull() ?: throw unprocessable("verification $publicId has no plan", "plans" to "invalid")
        }
        val seen = mutableSetOf<String>()
        for (plan in requested) {
            val id = plan["id"] as? String ?: throw unprocessable("plan id is required", "plans" to "invalid")
            val processes = v.plans[id] ?: throw unprocessable("plan $id is not a plan of verification $publicId", "plans" to "invalid")
            if (!seen.add(id)) throw unprocessable("plan $id is requested twice", "plans" to "invalid")
            val source = plan["document_source_plan_id"]
            if (source != null && (source !is String || source !in v.plans)) {
                throw unprocessable("document source plan $source is not a plan of verification $publicId", "plans" to "invalid")
            }
            val excluded = (plan["excludeIdDocumentTypes"] as? List<*>)?.map {
                it as? String ?: throw unprocessable("excluded document types must be strings", "plans" to "invalid")
            }?.toSet() ?: emptySet()
            excluded.forEach { if (it !in Catalog.idDocumentTypes) throw unprocessable("unknown id document type $it", "plans" to "invalid") }
            for (t in processes) {
                val left = t.excluding(excluded)
                // A process whose documents were all excluded could not be done at all.
                if (t.offeredDocuments?.isNotEmpty() == true && left.offeredDocuments.isNullOrEmpty()) {
                    throw unprocessable("plan $id offers no document for ${t.type} after the exclusions", "plans" to "invalid")
                }
                templates += left
            }
        }
        @Suppress("UNCHECKED_CAST")
        val s = state.createSubmission(v, token.value, null, requested as List<Map<String, Any?>>, templates)
        return ok(s.toResponseJson())
    }

    private fun sdkSubmissionInformation(req: Request): Response {
        val token = sdkCaller(req)
        val v = state.verifications.getValue(token.publicId)
        // The items asked for are those of the token's latest submission, else of the first plan.
        val latest = state.submissions.values.lastOrNull { it.sdkToken == token.value && it.status != SubmissionStatus.Cancelled }
        val types = latest?.processes?.map { it.type } ?: v.plans.values.firstOrNull()?.map { it.type } ?: emptyList()
        return ok(informationJson(v, null, types))
    }

    // ------------------------------------------------------------------ verification host (v2)

    /** The app flavour sends the submission access token from the submission agreement. */
    private fun appOwner(req: Request): Owner {
        val agreement = req.bearer()?.let { state.submissionAccessTokens[it] } ?: throw unauthorized("invalid submission access token")
        return { s -> s.verification.publicId == agreement.publicId && s.userId == agreement.userId }
    }

    private fun fedOwner(req: Request): Owner =
        req.bearer()?.let { state.sdkTokens[it] }?.let { t -> { s: Submission -> s.sdkToken == t.value } } ?: appOwner(req)

    fun app(router: Router) {
        // No Authorization header here: the token in the path is the credential.
        router.route("GET", "/v2/verification_submission_informations/{token}") { req ->
            synchronized(state) {
                val token = state.informationTokens[req.pathParams[0]] ?: throw notFound("verification submission information not found")
                if (state.now() >= token.expiresAt) throw gone("verification submission information token has expired")
                val v = state.verifications.getValue(token.publicId)
                val agreement = Agreement(state.newId("ctx"), v.publicId)
                state.agreements[agreement.contextId] = agreement
                ok(informationJson(v, agreement.contextId, v.plans.values.firstOrNull()?.map { it.type } ?: emptyList()))
            }
        }
        router.route("PATCH", "/v2/verification_submissions/{id}/data_hashes") { req ->
            synchronized(state) { registerDataHash(req, appOwner(req)) }
        }
        processRoutes(router, "v2", put = "POST", complete = "PATCH", owner = ::appOwner)
        val fed = "/v2/verification_submission_processes/{id}/nordario_federation"
        router.route("POST", fed) { req -> synchronized(state) { start(process(req, fedOwner(req), "nordario_federation"), null) } }
        router.route("PATCH", "$fed/authurl") { req ->
            synchronized(state) {
                val p = started(req, fedOwner(req), "nordario_federation")
                val type = req.jsonObject().requireString("type")
                checkDocument(p, type, "type")
                p.documentType = type
                p.federationResult = null
                val host = req.header("Host") ?: "localhost:${StubPort.VerificationApi.value}"
                val url = "http://$host/v2/federation/${p.id}/authorize"
                p.patterns["authurl"] = url
                ok(linkedMapOf("authurl" to url))
            }
        }
        router.route("GET", "$fed/status") { req ->
            synchronized(state) { ok(linkedMapOf("result" to process(req, fedOwner(req), "nordario_federation").federationResult)) }
        }
        // The page the issued authurl opens: the provider's consent; `?result=failed` declines.
        router.route("GET", "/v2/federation/{id}/authorize") { req ->
            synchronized(state) {
                val p = state.processes[req.pathParams[0]]?.takeIf { it.type == "nordario_federation" && it.patterns["authurl"] != null }
                    ?: throw notFound("no federation in progress")
                state.checkWritable(p.submission)
                val result = if (req.query?.contains("result=failed") == true) "failed" else "succeeded"
                p.federationResult = result
                if (result == "succeeded") { p.data["data"] = linkedMapOf("provider" to p.documentType, "result" to result); p.completed = true; p.completedAt = state.dateTime() }
                Response(200, null, html = "<html><body><p>Federation $result. Return to the app.</p></body></html>")
            }
        }
    }

    // ------------------------------------------------------------------ shared

    private fun informationJson(v: Verification, contextId: String?, processTypes: List<String>) = linkedMapOf(
        "id_for_app" to v.publicId,
        "context_id" to contextId,
        "service_name" to v.serviceName,
        "service_logo_image_url" to v.serviceLogoImageUrl,
        "company_name" to v.companyName,
        "purpose" to v.purpose,
        "requirements" to processTypes.distinct().map { Catalog.processTypes.getValue(it) },
    )

    fun submission(req: Request, owner: Owner): Submission =
        state.submissions[req.pathParams[0]]?.takeIf(owner) ?: throw notFound("verification submission ${req.pathParams[0]} not found")

    fun cancelSubmission(s: Submission): Response {
        state.checkWritable(s)
        s.status = SubmissionStatus.Cancelled
        return ok(s.toStatusJson())
    }

    /** A submission completes once every process of it has completed. */
    fun completeSubmission(s: Submission): Submission {
        state.checkWritable(s)
        val open = s.processes.filterNot { it.completed }
        if (open.isNotEmpty()) {
            throw badRequest("processes not completed: ${open.joinToString { it.id }}", *open.map { it.type to "incomplete" }.toTypedArray())
        }
        s.status = SubmissionStatus.Completed
        s.completedAt = state.dateTime()
        return s
    }

    private fun registerDataHash(req: Request, owner: Owner): Response {
        val s = submission(req, owner)
        state.checkWritable(s)
        val value = req.jsonObject().requireString("value")
        if (!Regex("[0-9a-f]{64}").matches(value)) throw badRequest("value must be a lowercase SHA-256 hex digest", "value" to "invalid")
        s.dataHashes += value
        return ok(linkedMapOf("value" to value, "data_hashes" to s.dataHashes.size))
    }

    private fun process(req: Request, owner: Owner, stage: String): Process {
        val p = state.processes[req.pathParams[0]]?.takeIf { owner(it.submission) }
            ?: throw notFound("verification submission process ${req.pathParams[0]} not found")
        if (p.type != stage) throw notFound("process ${p.id} is ${p.type}, not $stage")
        state.checkWritable(p.submission)
        return p
    }

    private fun started(req: Request, owner: Owner, stage: String): Process {
        val p = process(req, owner, stage)
        if (!p.started) throw badRequest("process ${p.id} has not been started", stage to "not_started")
        if (p.completed) throw badRequest("process ${p.id} is already completed", stage to "completed")
        return p
    }

    private fun start(p: Process, fallback: Boolean?): Response {
        if (p.completed) throw badRequest("process ${p.id} is already completed", p.type to "completed")
        p.started = true
        p.fallback = fallback
        return ok(p.toJson())
    }

    private fun checkDocument(p: Process, type: String, field: String) {
        if (type !in Catalog.idDocumentTypes) throw badRequest("unknown id document type $type", field to "invalid")
        val offered = p.template.offeredDocuments
        if (offered != null && type !in offered) throw badRequest("$type is not offered by process ${p.id}", field to "not_allowed")
    }

    private fun processRoutes(router: Router, v: String, put: String, complete: String, owner: (Request) -> Owner) {
        val base = "/$v/verification_submission_processes/{id}"
        fun on(method: String, stage: String, sub: String?, handler: (Request, Process) -> Response) {
            router.route(method, if (sub == null) "$base/$stage" else "$base/$stage/$sub") { req ->
                synchronized(state) { handler(req, if (sub == null) process(req, owner(req), stage) else started(req, owner(req), stage)) }
            }
        }

        val idDoc = "nordario_id_document_shooting"
        val selfie = "nordario_selfie_shooting"
        on(put, idDoc, null) { req, p -> start(p, req.jsonObject().requireBoolean("fallback")) }
        on(put, selfie, null) { req, p -> start(p, req.jsonObject().requireBoolean("fallback")) }
        for (stage in listOf(
            "nordario_ic_chip_reading", "nordario_residence_card_ic_chip_reading",
            "nordario_individual_number_document_shooting", "nordario_supplemental_document_shooting",
            "nordario_jpki", "tis_jpki",
        )) on(put, stage, null) { _, p -> start(p, null) }

        for (stage in Catalog.typedProcesses) on(put, stage, "type") { req, p ->
            val type = req.jsonObject().requireString("value")
            checkDocument(p, type, "value")
            p.documentType = type
            ok(p.toJson())
        }

        // ID document uploads.
        on(put, idDoc, "data") { req, p ->
            store(p, "data", req.multipart(), files = mapOf("front[images][]" to 1, "back[images][]" to 0, "thickness[image]" to 0))
        }
        on(put, idDoc, "front_back") { req, p ->
            val parts = req.multipart()
            val frame = json(parts, "frame_point")
            for (corner in listOf("top_left", "top_right", "bottom_left", "bottom_right")) {
                val point = frame[corner] as? Map<*, *>
                if (point == null || point["x"] !is Number || point["y"] !is Number) {
                    throw badRequest("frame_point.$corner must be a point", "frame_point" to "invalid")
                }
            }
            p.data["frame_point"] = frame
            store(p, "front_back", parts, files = mapOf("front[images][]" to 1, "back[images][]" to 0, "frame_point" to 1), kinds = mapOf("frame_point" to "application/json"))
        }
        on(put, idDoc, "thickness") { req, p -> store(p, "thickness", req.multipart(), files = mapOf("image" to 1)) }
        on(put, idDoc, "turnover") { req, p ->
            val parts = req.multipart()
            val times = json(parts, "detected_time")
            for (side in listOf("front", "back", "thickness")) {
                val list = times[side] as? List<*>
                if (list == null || list.any { it !is Number }) throw badRequest("detected_time.$side must be a list of numbers", "detected_time" to "invalid")
            }
            p.data["detected_time"] = times
            store(p, "turnover", parts, files = mapOf("video" to 1, "detected_time" to 1), kinds = mapOf("video" to "video/", "detected_time" to "application/json"))
        }
        on(put, idDoc, "randomness") { req, p -> store(p, "randomness", req.multipart(), files = mapOf("mark_tracking[images][]" to 1)) }
        on(put, idDoc, "mark_pattern") { _, p ->
            // The screen's 3x3 grid of places: the order 1..4 in four cells drawn at random, 0 in the others.
            val places = state.shuffled((0..8).toList()).take(4)
            val marks = (0..8).map { places.indexOf(it) + 1 }
            p.patterns["marks"] = marks
            ok(linkedMapOf("marks" to marks))
        }
        for (stage in listOf(idDoc, selfie)) on(put, stage, "writable_text_pattern") { _, p ->
            val text = (1..4).joinToString("") { state.nextInt(10).toString() }
            p.patterns["writable_text"] = text
            ok(linkedMapOf("writable_text" to text))
        }

        for (stage in listOf("nordario_individual_number_document_shooting", "nordario_supplemental_document_shooting")) {
            on(put, stage, "data") { req, p -> store(p, "data", req.multipart(), files = mapOf("images[]" to 1)) }
        }

        on(put, "nordario_ic_chip_reading", "data") { req, p ->
            val parts = req.multipart()
            val fields = listOf("issue_date", "expiration_date", "name", "name_kana", "alias_name", "call_name", "birth", "address", "number")
            if (parts.none { it.name in fields }) throw badRequest("no IC chip data sent", "data" to "missing")
            store(p, "data", parts, files = mapOf("selfie" to 0), texts = fields)
        }
        on(put, "nordario_residence_card_ic_chip_reading", "data") { req, p ->
            val parts = req.multipart()
            if (parts.none { it.name == "selfie" } && "id_selfie" in p.template.requirements) {
                throw badRequest("the holder's photograph is required", "selfie" to "missing")
            }
            val cardType = parts.firstOrNull { it.name == "card_type" }?.text ?: throw badRequest("card_type is required", "card_type" to "missing")
            if (cardType !in setOf("residence_card", "special_permanent_resident_certificate", "unknown")) {
                throw badRequest("unknown card_type $cardType", "card_type" to "invalid")
            }
            val infoType = parts.firstOrNull { it.name == "card_info_type" }?.text ?: throw badRequest("card_info_type is required", "card_info_type" to "missing")
            if (infoType !in setOf("0", "1", "2")) throw badRequest("unknown card_info_type $infoType", "card_info_type" to "invalid")
            if (parts.none { it.name == "version" }) throw badRequest("version is required", "version" to "missing")
            store(
                p, "data", parts,
                files = mapOf("front" to 1, "back" to 1, "ic_chip_front" to 1, "selfie" to 0),
                texts = listOf(
                    "card_type", "version", "card_info_type", "certificate", "signature", "residence[address]", "residence[code]",
                    "residence[date]", "permission_for_other_activities[permitted_according_to_permit]",
                    "permission_for_other_activities[permitted_within_28_hours]", "application_for_extension_of_period_of_stay",
                ),
            )
        }

        // Selfie uploads and patterns.
        on(put, selfie, "data") { req, p -> store(p, "data", req.multipart(), files = mapOf("face[image]" to 1)) }
        on(put, selfie, "face") { req, p -> store(p, "face", req.multipart(), files = mapOf("image" to 1)) }
        on(put, selfie, "liveness") { req, p ->
            store(p, "liveness", req.multipart(), files = mapOf("face_direction[video]" to 1), kinds = mapOf("face_direction[video]" to "video/"))
        }
        on(put, selfie, "randomness") { req, p ->
            val parts = req.multipart()
            if (parts.any { it.name == "text_reading[video]" }) {
                store(p, "randomness", parts, files = mapOf("text_reading[video]" to 1), kinds = mapOf("text_reading[video]" to "video/"))
            } else {
                val os = parts.firstOrNull { it.name == "os" }?.text ?: throw badRequest("os is required", "os" to "missing")
                if (os != "android" && os != "ios") throw badRequest("unknown os $os", "os" to "invalid")
                store(p, "randomness", parts, files = mapOf("randomness[images][]" to 1), texts = listOf("os"))
            }
        }
        on(put, selfie, "text_pattern") { req, p ->
            // The per-call header comes first (Retrofit), the interceptor's list after it; Locale
            // tags may use '_' ("ja_JP").
            val lang = req.header("Accept-Language")?.split(',', ';', '-', '_')?.firstOrNull()?.trim()?.lowercase()
            val words = if (lang == "ja") listOf("りんご", "やま", "かわ", "そら", "はな", "うみ", "ほし", "もり")
            else listOf("apple", "river", "orange", "mountain", "seven", "window", "garden", "yellow")
            val texts = state.shuffled(words).take(3)
            p.patterns["texts"] = texts
            p.patterns["language"] = if (lang == "ja") "ja" else "en"
            ok(linkedMapOf("texts" to texts))
        }
        on(put, selfie, "face_direction_pattern") { req, p ->
            val body = req.jsonObjectOrNull()
            if (body == null) {
                // The voice selfie asks with no body: its tilt step turns the head to the left or the right.
                val direction = listOf("left", "right")[state.nextInt(2)]
                p.patterns["face_direction"] = direction
                ok(linkedMapOf("face_direction" to direction))
            } else {
                val type = body.requireString("type")
                if (type != "left_right_front") throw badRequest("unknown face direction pattern type $type", "type" to "invalid")
                val directions = state.shuffled(listOf("left", "right", "front"))
                p.patterns["face_directions"] = directions
                ok(linkedMapOf("face_directions" to directions))
            }
        }

        // JPKI: challenge, to-be-signed data, signed data.
        for (stage in listOf("nordario_jpki", "tis_jpki")) {
            // The app fetches the data to be signed first, then asks for the challenge at the card's
            // touch: whichever comes first issues the process's challenge, and both answer from it.
            on(put, stage, "challenge") { _, p ->
                val challenge = p.challenge ?: state.base64Random(32)
                p.challenge = challenge
                ok(linkedMapOf("value" to challenge))
            }
            on("GET", stage, "tbs_raw_data") { _, p ->
                val challenge = p.challenge ?: state.base64Random(32)
                p.challenge = challenge
                val tbs = java.util.Base64.getEncoder().encodeToString(
                    java.security.MessageDigest.getInstance("SHA-256").digest(java.util.Base64.getDecoder().decode(challenge)),
                )
                ok(linkedMapOf("value" to tbs))
            }
            on(put, stage, "data") { req, p ->
                if (p.challenge == null) throw badRequest("no challenge was issued", "challenge" to "missing")
                val body = req.jsonObject()
                val required = if (stage == "tis_jpki") listOf("signature", "certificate")
                else listOf("signature", "certificate", "name", "birth", "gender", "address")
                val data = linkedMapOf<String, Any?>()
                for (name in required) data[name] = body.requireString(name)
                // Where the card's name or address uses substitute characters; empty when none does.
                if (stage == "nordario_jpki") for (name in listOf("name_sub_position", "address_sub_position")) {
                    data[name] = body.optionalString(name) ?: throw badRequest("$name is required", name to "missing")
                }
                for (name in listOf("signature", "certificate")) {
                    try {
                        java.util.Base64.getDecoder().decode(data[name] as String)
                    } catch (e: IllegalArgumentException) {
                        throw badRequest("$name must be Base64", name to "invalid")
                    }
                }
                if (stage == "nordario_jpki") data["individual_number"] = body.optionalString("individual_number")
                p.data["data"] = data
                ok(p.toJson())
            }
        }

        // Completion of each stage.
        for (stage in listOf(
            idDoc, selfie, "nordario_ic_chip_reading", "nordario_residence_card_ic_chip_reading",
            "nordario_individual_number_document_shooting", "nordario_supplemental_document_shooting", "nordario_jpki", "tis_jpki",
        )) on(complete, stage, "completion") { _, p -> completeProcess(p) }
        if (v == "v2") on(complete, "nordario_federation", "completion") { _, p -> completeProcess(p) }
    }

    /** What a process still lacks before it may complete, as error parameters. */
    private fun missing(p: Process): List<String> {
        val req = p.template.requirements
        val m = mutableListOf<String>()
        val hasData = p.uploaded("data") || p.data.containsKey("data")
        if (p.type in Catalog.typedProcesses && p.documentType == null) m += "type"
        when (p.type) {
            "nordario_id_document_shooting" -> if (p.fallback == true) {
                if (!p.uploaded("data")) m += "data"
                if ("randomness" in req && p.patterns["writable_text"] == null) m += "randomness"
            } else {
                if (!p.uploaded("front_back") && !p.uploaded("data")) m += "front_back"
                if ("thickness" in req && !p.uploaded("thickness") && !p.uploaded("turnover") && !p.uploaded("data")) m += "thickness"
                if ("randomness" in req && !p.uploaded("randomness")) m += "randomness"
            }
            "nordario_selfie_shooting" -> if (p.uploads.isEmpty()) m += "face"
            "nordario_federation" -> if (p.federationResult != "succeeded") m += "federation"
            else -> if (!hasData) m += "data"
        }
        return m
    }

    private fun completeProcess(p: Process): Response {
        val m = missing(p)
        if (m.isNotEmpty()) throw badRequest("process ${p.id} lacks ${m.joinToString()}", *m.map { it to "missing" }.toTypedArray())
        p.completed = true
        p.completedAt = state.dateTime()
        return ok(p.toJson())
    }

    private fun json(parts: List<Part>, name: String): Map<String, Any?> {
        val part = parts.firstOrNull { it.name == name } ?: throw badRequest("$name is required", name to "missing")
        return try {
            Request.parseObject(part.text)
        } catch (e: ApiException) {
            throw badRequest("$name must be a JSON object", name to "invalid")
        }
    }

    /**
     * Keeps the parts of one upload (a new upload to the same endpoint replaces the old one).
     * [files] names each file part with its minimum count; [kinds] their content type prefix
     * (image/ unless told); [texts] the plain text fields. Other parts are refused.
     */
    private fun store(
        p: Process,
        endpoint: String,
        parts: List<Part>,
        files: Map<String, Int>,
        kinds: Map<String, String> = emptyMap(),
        texts: List<String> = emptyList(),
    ): Response {
        for ((name, min) in files) {
            if (parts.count { it.name == name } < min) throw badRequest("$name is required", name to "missing")
        }
        for (part in parts) {
            when (part.name) {
                in files -> {
                    val kind = kinds[part.name] ?: "image/"
                    if (part.contentType != null && !part.contentType.lowercase().startsWith(kind)) {
                        throw badRequest("${part.name} must be $kind*", part.name to "invalid_content_type")
                    }
                    if (part.bytes.isEmpty()) throw badRequest("${part.name} is empty", part.name to "empty")
                }
                in texts -> Unit
                else -> throw badRequest("unexpected part ${part.name}", part.name to "unexpected")
            }
        }
        p.uploads.removeAll { it.endpoint == endpoint }
        val fields = linkedMapOf<String, Any?>()
        for (part in parts) {
            if (part.name in texts) {
                fields[part.name] = part.text
            } else {
                val sha = state.sha256Hex(part.bytes)
                p.uploads += Upload(endpoint, part.name, part.fileName, part.contentType, part.bytes, sha, sha in p.submission.dataHashes)
            }
        }
        if (fields.isNotEmpty()) p.data[endpoint] = fields
        return ok(p.toJson())
    }
}
