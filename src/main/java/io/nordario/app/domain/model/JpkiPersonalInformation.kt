package io.nordario.app.domain.model

import java.io.Serializable

/**
 * JPKI で読み取った基本4情報（生の値）
 */
data class JpkiPersonalInformation(
    val name: String,
    val nameSubPosition: String,
    val dateOfBirthRaw: String,
    val genderRaw: String,
    val address: String,
    val addressSubPosition: String,
) : Serializable
