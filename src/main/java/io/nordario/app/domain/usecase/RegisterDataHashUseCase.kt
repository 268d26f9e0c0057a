/*
 * Two ways to register a hash under an id: from a file, or from raw bytes.
 */
package io.nordario.app.domain.usecase

import java.io.File

/**
 * 撮影データのハッシュ値を登録する
 */
interface RegisterDataHashUseCase {
    suspend fun execute(id: String, file: File)

    suspend fun executeBytes(id: String, bytes: ByteArray)
}
