/*
 * Moshi adapter that reads a LocalDate from a JSON string through toLocalDate and writes one
 * through format, with each call locked on the adapter instance.
 */
package io.nordario.app.infrastructure.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.nordario.app.domain.extension.format
import io.nordario.app.domain.extension.toLocalDate
import org.threeten.bp.LocalDate

class LocalDateAdapter : JsonAdapter<LocalDate>() {
    override fun fromJson(reader: JsonReader): LocalDate? = synchronized(this) {
        reader.nextString().toLocalDate()
    }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        synchronized(this) {
            // A null date makes format yield null, and the writer emits a JSON null.
            writer.value(value?.format())
        }
    }
}
