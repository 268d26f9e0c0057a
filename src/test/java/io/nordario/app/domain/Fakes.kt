package io.nordario.app.domain

import io.nordario.app.domain.application.SupportPlan
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.repository.MemoryStoreRepository
import java.lang.reflect.Proxy

/** The memory store the way MemoryStoreDataSource keeps it: one value a key name. */
class MapMemoryStore : MemoryStoreRepository {
    val map = HashMap<String, Any?>()
    override fun get(key: DataStoreKey): Any? = map[key.name]
    override fun put(key: DataStoreKeyValue) {
        map[key.keyValue.first.name] = key.keyValue.second
    }
    override fun remove(key: DataStoreKey) {
        map.remove(key.name)
    }
    override suspend fun getIdForApp(): String = error("unused")
}

/**
 * A repository that records the names of the calls made on it; [answers] gives return values by
 * method name, anything else returns Unit (a suspend call then completes at once).
 */
class Recorder<T : Any>(type: Class<T>, private val answers: Map<String, (Array<Any?>) -> Any?> = emptyMap()) {
    val calls = mutableListOf<String>()
    @Suppress("UNCHECKED_CAST")
    val repository: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls += method.name
        answers[method.name]?.invoke(args ?: emptyArray()) ?: Unit
    } as T
}

fun process(
    type: Process.ProcessType,
    vararg requirements: Process.Requirement,
    spec: Process.Spec? = null,
) = Process(id = "p-${type.name}", type = type, requirements = requirements.toList(), spec = spec)

/** A submission on a device model that is not on the blacklist (no android.os.Build needed). */
fun stepManagement(vararg processes: Process) =
    VerificationStepManagement(VerificationSubmission(id = "s1", processes = processes.toList()), SupportPlan(false, "15", "Pixel 8"))
