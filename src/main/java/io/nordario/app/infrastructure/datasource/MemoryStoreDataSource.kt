/*
 * Keeps values in a HashMap supplied by the caller, keyed by the DataStoreKey's name, so entries
 * live only as long as that map. put, get and remove act on the map directly, but
 * VerificationStepManagement gets a warning when put replaces an existing entry and when get finds
 * nothing. getIdForApp reads the Agreement entry through get and throws AppError.IllegalState if
 * that entry is missing or not an Agreement.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.Agreement
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.library.common.timber.Timber

/**
 * メモリに値を一時的に保持する機能を提供するクラス
 */
class MemoryStoreDataSource(
  private val storage: HashMap<String, Any?>
) : MemoryStoreRepository {
  override fun put(keyValue: DataStoreKeyValue) {
    val kv = keyValue.keyValue
    if (kv.first == DataStoreKey.VerificationStepManagement) {
      val currentInstance = storage[kv.first.name]
      if (currentInstance != null) {
        Timber.w("put VerificationStepManagement = ${kv.second}. current instance is $currentInstance")
      }
    }
    storage[kv.first.name] = kv.second
  }

  override fun get(key: DataStoreKey): Any? {
    // For every other key, a null value is returned at once. A stored null also counts as missing,
    // so it triggers the warning for VerificationStepManagement.
    storage[key.name].let { v ->
      if (v != null || key != DataStoreKey.VerificationStepManagement) {
        return v
      }
    }
    Timber.w("VerificationStepManagement not found. storage = $storage")
    return null
  }

  override suspend fun getIdForApp(): String {
    return (get(DataStoreKey.Agreement) as? Agreement)?.idForApp ?: throw AppError.IllegalState(
      AppErrorDetail("idForAppがメモリストアから取り出せませんでした")
    )
  }

  override fun remove(key: DataStoreKey) {
    storage.remove(key.name)
  }
}
