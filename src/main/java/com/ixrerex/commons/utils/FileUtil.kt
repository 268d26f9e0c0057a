package com.ixrerex.commons.utils

import com.ixrerex.core.models.AuthorizationModel
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/** The SDK's working files, stored encrypted with the session key (AES-GCM, IV first). */
object FileUtil {
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    fun saveToFile(bytes: ByteArray, file: File, sessionKey: AuthorizationModel.SessionKey) {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, sessionKey.key, GCMParameterSpec(TAG_BITS, iv))
        file.writeBytes(iv + cipher.doFinal(bytes))
    }

    /** The plain bytes of a file saveToFile wrote with the same key. */
    fun readFromFile(file: File, sessionKey: AuthorizationModel.SessionKey): ByteArray {
        val stored = file.readBytes()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, sessionKey.key, GCMParameterSpec(TAG_BITS, stored, 0, IV_SIZE))
        return cipher.doFinal(stored, IV_SIZE, stored.size - IV_SIZE)
    }
}
