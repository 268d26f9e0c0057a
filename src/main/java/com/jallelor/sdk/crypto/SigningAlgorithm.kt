package com.jallelor.sdk.crypto

/** The algorithm frames are signed with. */
enum class SigningAlgorithm {
    UNSUPPORTED,
    SHA256_WITH_ECDSA,
}
