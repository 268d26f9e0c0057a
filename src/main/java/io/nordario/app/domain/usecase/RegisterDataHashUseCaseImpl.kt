/*
 * Computes a SHA-256 digest of a file's or a byte array's contents and registers it as a lowercase
 * hex string with the repository under the given id.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.repository.DataHashRepository
import java.io.File
import java.security.MessageDigest

class RegisterDataHashUseCaseImpl(
    private val dataHashRepository: DataHashRepository,
) : RegisterDataHashUseCase {

    /**
     * Reads the whole file into memory before hashing.
     */
    private fun File.sha256(): String {
        return readBytes().sha256()
    }

    private fun ByteArray.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(this)
        // Each byte becomes two zero-padded lowercase hex digits, with negative bytes formatted as
        // unsigned (-1 gives "ff"), so a 32-byte digest always yields 64 characters.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    override suspend fun execute(
        id: String,
        file: File,
    ) {
        val hashHex = file.sha256()

        dataHashRepository.registerDataHash(id, hashHex)
    }

    override suspend fun executeBytes(
        id: String,
        bytes: ByteArray,
    ) {
        val hashHex = bytes.sha256()
        dataHashRepository.registerDataHash(id, hashHex)
    }
}
