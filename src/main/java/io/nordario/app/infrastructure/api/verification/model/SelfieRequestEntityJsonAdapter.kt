/*
 * Converts SelfieRequestEntity to and from a JSON object with one optional key, type. fromJson
 * tracks with a one-bit mask whether type was read. If it was, fromJson calls the constructor
 * directly; otherwise it calls the Kotlin default-arguments constructor, found once by reflection
 * and cached, so the declared default applies. toJson always writes type.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class SelfieRequestEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelfieRequestEntity>() {
    public override fun toString(): String {
        return StringUtils.buildString(41, "GeneratedJsonAdapter(SelfieRequestEntity)", "toString(...)")
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi, String::class.java, "type", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<SelfieRequestEntity>? = null

    override fun fromJson(reader: JsonReader): SelfieRequestEntity {
        var type: String? = null
        // Bit still set after reading marks that the default type is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for type throws instead of falling back to the default;
                    // only an absent key yields the default.
                    type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once type is read, mask0 is -1 with bit 0 cleared, which is 0xfffffffe. The check above
        // also made type non-null, so the cast holds.
        return if (mask0 == 0xfffffffe.toInt()) {
            SelfieRequestEntity(type = type as String)
        } else {
            val localConstructor: Constructor<SelfieRequestEntity> = this.constructorRef ?: SelfieRequestEntity::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Here type is still null and bit 0 is set, so the synthetic constructor ignores the
            // null and uses left_right_front. An empty object {} therefore decodes to the default
            // type.
            localConstructor.newInstance(type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SelfieRequestEntity?) {
        val value_ =
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
