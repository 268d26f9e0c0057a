/*
 * Converts PlanEntity to and from JSON, where id is required and the other two fields may be
 * omitted. fromJson records in a bit mask which optional keys it saw. When both were seen it calls
 * the constructor directly; otherwise it calls the Kotlin default-arguments constructor through
 * reflection, so omitted fields get their declared defaults. That constructor is looked up once
 * and cached in constructorRef. toJson always writes all three keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.nordario.app.infrastructure.api.MoshiAdapters
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class SdkStartSubmissionRequestParameter_PlanEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SdkStartSubmissionRequestParameter.PlanEntity>() {
    public override fun toString(): String {
        return StringUtils.buildString(67, "GeneratedJsonAdapter(SdkStartSubmissionRequestParameter.PlanEntity)", "toString(...)")
    }

    /**
     * Option indices 0, 1 and 2 line up with the when branches, and indices 1 and 2 also match
     * mask bits 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "document_source_plan_id", "excludeIdDocumentTypes")

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi, String::class.java, "id", "adapter(...)")

    private val nullableStringAdapter: JsonAdapter<String?> = MoshiClassAdapters.adapter(moshi, String::class.java, "documentSourcePlanId", "adapter(...)")

    private val nullableListOfIdDocumentTypeAdapter: JsonAdapter<List<VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType>?> = MoshiAdapters.adapter(
        moshi,
        Types.newParameterizedType(
            List::class.java,
            VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType::class.java
        ),
        "excludeIdDocumentTypes",
        "adapter(...)"
    )

    @Volatile
    private var constructorRef: Constructor<SdkStartSubmissionRequestParameter.PlanEntity>? = null

    override fun fromJson(reader: JsonReader): SdkStartSubmissionRequestParameter.PlanEntity {
        var documentSourcePlanId: String? = null
        var excludeIdDocumentTypes: List<VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType>? = null
        var id: String? = null
        // Bits still set after reading mark parameters that take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> {
                    documentSourcePlanId = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, because an explicit null counts as given,
                    // so the default is not applied.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    excludeIdDocumentTypes = nullableListOfIdDocumentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","document_source_plan_id":"b","excludeIdDocumentTypes":[]} clears 0x2
        // and 0x4 from -1, giving 0xfffffff9, so the plain constructor runs. Drop the last key and
        // the mask is 0xfffffffd, which takes the reflective path.
        return if (mask0 == 0xfffffff9.toInt()) {
            SdkStartSubmissionRequestParameter.PlanEntity(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                documentSourcePlanId = documentSourcePlanId,
                excludeIdDocumentTypes = excludeIdDocumentTypes
            )
        } else {
            // The synthetic constructor takes the three fields, then the int mask, then the
            // marker. Each set bit tells it to replace that parameter with its default, so a bit
            // 0x4 still set gives excludeIdDocumentTypes its null default.
            val localConstructor: Constructor<SdkStartSubmissionRequestParameter.PlanEntity> =
                this.constructorRef
                    ?: SdkStartSubmissionRequestParameter.PlanEntity::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The id check repeats here because id has no default, so a missing id fails in both
            // branches.
            localConstructor.newInstance(
                id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                documentSourcePlanId,
                excludeIdDocumentTypes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SdkStartSubmissionRequestParameter.PlanEntity?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("document_source_plan_id")
        nullableStringAdapter.toJson(writer, value_.documentSourcePlanId)
        writer.name("excludeIdDocumentTypes")
        nullableListOfIdDocumentTypeAdapter.toJson(writer, value_.excludeIdDocumentTypes)
        writer.endObject()
    }
}
