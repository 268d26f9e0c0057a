package ixrerex.nfc;

/**
 * The steps of one chip read, in the order they run. INIT starts an attempt; FACE_IMAGE comes last
 * and only runs when the face image is downloaded.
 */
public enum RsaCipher {
    INIT,
    BAC_CHECK,
    READ_LDS,
    ADDITIONAL_DATA,
    PASSIVE_AUTHENTICATION,
    FACE_IMAGE,
}
