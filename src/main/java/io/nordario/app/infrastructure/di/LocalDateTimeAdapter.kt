/*
 * Moshi adapter that parses a LocalDateTime from a JSON string through toLocalDateTime and writes
 * it back through format, with each read and write locked on this instance.
 */
package io.nordario.app.infrastructure.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.nordario.app.domain.extension.format
import io.nordario.app.domain.extension.toLocalDateTime
import org.threeten.bp.LocalDateTime

class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {
    override fun fromJson(reader: JsonReader): LocalDateTime? = synchronized(this) {
        reader.nextString().toLocalDateTime()
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        synchronized(this) {
            // With a null value the safe call passes null, and the writer emits a JSON null.
            writer.value(value?.format())
        }
    }
}
