/*
 * Wraps one nullable string and is Serializable so Java serialization can carry it.
 */
package io.nordario.app.domain.model

import java.io.Serializable

data class TbsRawData(
        val value: String?
) : Serializable
