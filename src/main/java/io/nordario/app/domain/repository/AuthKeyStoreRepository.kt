/*
 * Declares how an authentication key pair is created, its private key read back and then removed;
 * each method lists its checked exceptions with @Throws so Java callers must handle them.
 */
package io.nordario.app.domain.repository

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

/**
 * 認証用キーストアレポジトリ
 */
interface AuthKeyStoreRepository {
    /**
     * キーペアを作成する
     *
     * @return キーペア
     */
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun createKeyPair(): KeyPair

    /**
     * 秘密鍵を取得する
     *
     * @return 秘密鍵
     */
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * The return type is non-nullable, so a failure to load the key store or recover the key must
     * surface as one of the listed exceptions, not as null.
     */
    fun getPrivateKey(): PrivateKey

    /**
     * 秘密鍵と証明書を削除する
     *
     */
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Returns nothing, so callers learn of a failure only through a thrown exception.
     */
    fun deletePrivateKey()
}
