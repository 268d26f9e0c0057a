// Stand-in for the SDK's API server. It serves, on localhost, the four hosts the SDK's Retrofit
// interfaces call: the native-app-sdk API (VerificationApi, v1), the verification API
// (VerificationSubmissionApi, v2), the identity API (IdentityApi, with the force-update metadata
// of ForceUpdateApi) and the OIDC API (OidcApi), all answering from one in-memory ServerState.
package stubs.server

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The localhost ports, one per host, named as the SDK's `MockPort` constants
 * (ErrorHandlingCallAdapterFactory tells the local hosts apart by these ports). When the app's
 * `io.nordario.app.infrastructure.api.MockPort` is in the build its values are used, else these.
 */
enum class StubPort(private val fallback: Int) {
    VerificationApi(18081),
    IdentityApi(18082),
    OidcApi(18083),
    NativeAppApi(18084),
    ;

    val value: Int by lazy {
        try {
            val mock = Class.forName("io.nordario.app.infrastructure.api.MockPort")
            val constant = mock.enumConstants.first { (it as Enum<*>).name == name }
            mock.getMethod("getValue").invoke(constant) as Int
        } catch (e: ReflectiveOperationException) {
            fallback
        } catch (e: NoSuchElementException) {
            fallback
        }
    }

    val baseUrl: String get() = "http://localhost:$value/"
}

class StubApiServer(val state: ServerState = ServerState()) {
    private val servers = mutableListOf<HttpServer>()
    private var executor: ExecutorService? = null

    /** Starts all four hosts; throws if a port is taken. */
    @Synchronized
    fun start(): StubApiServer {
        check(servers.isEmpty()) { "already started" }
        val verification = VerificationRoutes(state)
        val routers = mapOf(
            StubPort.NativeAppApi to Router().also(verification::native),
            StubPort.VerificationApi to Router().also(verification::app),
            StubPort.IdentityApi to Router().also(IdentityRoutes(state, verification)::routes),
            StubPort.OidcApi to Router().also(OidcRoutes(state)::routes),
        )
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-api-server").apply { isDaemon = true } }
        executor = pool
        try {
            for ((port, router) in routers) {
                val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port.value), 0)
                server.createContext("/") { router.handle(it) }
                server.executor = pool
                server.start()
                servers += server
            }
        } catch (e: Exception) {
            stop()
            throw e
        }
        return this
    }

    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers.clear()
        executor?.shutdownNow()
        executor = null
    }

    // ---- set-up a real backend would have done (also used by main) ----

    /**
     * Registers a verification with its plans, each plan a list of process specs
     * `type` or `type[req+req]` (see [parseProcess]); the first plan is the default.
     */
    fun registerVerification(publicId: String, plans: Map<String, List<String>>): Verification = synchronized(state) {
        state.registerVerification(publicId, plans.mapValues { (_, specs) -> specs.map(::parseProcess) })
    }

    fun registerSdkToken(token: String, publicId: String) = synchronized(state) { state.registerSdkToken(token, publicId) }

    fun registerInformationToken(token: String, publicId: String) = synchronized(state) { state.registerInformationToken(token, publicId) }

    fun registerOidcTicket(id: String, pin: String?, agreementRequired: Boolean = true) = synchronized(state) {
        state.registerOidcTicket(
            OidcTicket(
                id, "Demo relying party", "Signs you in with your digital ID card", null, listOf("name", "birthdate"),
                "https://localhost/callback", pin, agreementRequired, state.now() + 10 * 60 * 1000L,
            ),
        )
    }

    // ---- inspection and business actions for tests ----

    fun submission(id: String): Submission? = synchronized(state) { state.submissions[id] }

    fun submissionStatus(id: String): Map<String, Any?>? = synchronized(state) { state.submissions[id]?.toStatusJson() }

    fun expireSubmission(id: String) = synchronized(state) { state.expireSubmission(id) }

    /** The business's review of a completed submission: "approved" or "denied". */
    fun review(id: String, approved: Boolean, reasons: List<String> = emptyList()) = synchronized(state) {
        val s = state.submissions[id] ?: throw IllegalArgumentException("unknown submission $id")
        check(s.status == SubmissionStatus.Completed) { "submission $id is not completed" }
        s.result = if (approved) "approved" else "denied"
        s.reasons = reasons
    }

    companion object {
        /**
         * `type`, `type[req+req]`, each optionally followed by `{doc=option+option;doc=option}`, e.g.
         * `nordario_id_document_shooting[type+front_back+randomness]` or `nordario_ic_chip_reading{drivers_license=pin_1+pin_2}`.
         */
        fun parseProcess(spec: String): ProcessTemplate {
            val process = spec.substringBefore('{')
            val type = process.substringBefore('[')
            val reqs = if ('[' in process) process.substringAfter('[').removeSuffix("]").split('+').filter { it.isNotEmpty() } else null
            val template = Catalog.template(type, reqs)
            if ('{' !in spec) return template
            val options = spec.substringAfter('{').removeSuffix("}").split(';').filter { it.isNotEmpty() }.associate { entry ->
                val (doc, opts) = entry.split('=', limit = 2).also { require(it.size == 2) { "option $entry: doc=option+option" } }
                require(template.offeredDocuments?.contains(doc) == true) { "$type does not offer $doc" }
                doc to opts.split('+').onEach { require(it in Catalog.documentOptions) { "unknown option $it" } }
            }
            return template.copy(options = options)
        }

        /** Registers the verifications, tokens and tickets [args] name; see [USAGE]. */
        fun configure(server: StubApiServer, args: List<String>) {
            if (args.isEmpty()) return configure(server, DEMO)
            var current: Verification? = null
            var i = 0
            fun value(): String = args.getOrNull(++i) ?: throw IllegalArgumentException("${args[i - 1]} needs a value\n$USAGE")
            fun verification(): Verification = current ?: throw IllegalArgumentException("${args[i]} must follow --public-id\n$USAGE")
            while (i < args.size) {
                when (val arg = args[i]) {
                    "--public-id" -> current = server.registerVerification(value(), emptyMap())
                    "--plan" -> {
                        val (id, specs) = value().split('=', limit = 2).also { require(it.size == 2) { "--plan ID=TYPE,...\n$USAGE" } }
                        verification().plans[id] = splitSpecs(specs).map(::parseProcess)
                    }
                    "--token" -> verification().let { server.registerSdkToken(value(), it.publicId) }
                    "--info-token" -> verification().let { server.registerInformationToken(value(), it.publicId) }
                    "--id-card" -> verification().let { it.forIdCardIssuance = true; server.state.idCardVerificationPublicId = it.publicId }
                    "--service-name" -> verification().serviceName = value()
                    "--company-name" -> verification().companyName = value()
                    "--purpose" -> verification().purpose = value()
                    "--colors" -> value().split(',').let { verification().backgroundColorCode = it[0]; verification().fontColorCode = it[1] }
                    "--oidc-ticket" -> value().split(':').let { server.registerOidcTicket(it[0], it.getOrNull(1)) }
                    "--submission-ttl" -> server.state.submissionTtlMillis = value().toLong() * 1000
                    "--required-version" -> server.state.requiredVersion = value()
                    else -> throw IllegalArgumentException("unknown option $arg\n$USAGE")
                }
                i++
            }
        }

        /** Splits `a[x+y],b` at its commas. */
        private fun splitSpecs(specs: String): List<String> = specs.split(',').map { it.trim() }.filter { it.isNotEmpty() }

        val DEMO = listOf(
            "--public-id", "pub_demo",
            "--plan", "plan_standard=nordario_id_document_shooting,nordario_selfie_shooting",
            "--plan", "plan_ic=nordario_ic_chip_reading{drivers_license=pin_1+pin_2},nordario_selfie_shooting",
            "--token", "sdk_token_demo",
            "--info-token", "info_demo",
            "--public-id", "pub_idcard",
            "--plan", "plan_jpki=nordario_jpki",
            "--id-card",
            "--oidc-ticket", "ticket_demo:1234",
        )

        val USAGE = """
            |usage: stubs.server.StubApiServer [options]   (no options: the demo set-up below)
            |  --public-id ID          a verification (the options after it apply to it)
            |  --plan ID=SPEC,SPEC     one of its plans; SPEC = process type, or type[req+req]; the first plan is the default;
            |                          either may end in {doc=option+option;doc=option} (pin_0..pin_2, information_on_bearer_required)
            |  --token TOKEN           a nativeAppSdkToken issued for it
            |  --info-token TOKEN      a verification submission information token for it (app flavour)
            |  --id-card               it is the ID card issuance verification
            |  --service-name S  --company-name S  --purpose S  --colors BG,FG
            |  --oidc-ticket ID[:PIN]  an OIDC auth transaction ticket
            |  --submission-ttl SECONDS   --required-version X.Y.Z
            |demo: ${DEMO.joinToString(" ")}
        """.trimMargin()

        @JvmStatic
        fun main(args: Array<String>) {
            if (args.contains("--help")) return println(USAGE)
            val server = StubApiServer()
            configure(server, args.toList())
            server.start()
            for (p in StubPort.values()) println("stand-in ${p.name} listening on ${p.baseUrl}")
            synchronized(server.state) {
                for (v in server.state.verifications.values) println("verification ${v.publicId}: plans ${v.plans.keys}")
                for (t in server.state.sdkTokens.values) println("nativeAppSdkToken ${t.value} -> ${t.publicId}")
            }
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
