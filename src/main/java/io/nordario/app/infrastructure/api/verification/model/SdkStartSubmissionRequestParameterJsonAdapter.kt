/*
 * Reads and writes SdkStartSubmissionRequestParameter as a JSON object whose only key is plans.
 * The list itself goes to an adapter built for List<PlanEntity>, so each element is handled by
 * whatever adapter moshi provides for PlanEntity. This class only checks that plans is present and
 * non-null, and it wraps the list in the outer object.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.nordario.app.infrastructure.api.MoshiAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

@Suppress("DEPRECATION")
class SdkStartSubmissionRequestParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SdkStartSubmissionRequestParameter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plans")

    /**
     * The parameterized type carries PlanEntity as the element class, which the list adapter needs
     * in order to convert each item.
     */
    private val listOfPlanEntityAdapter: JsonAdapter<List<SdkStartSubmissionRequestParameter.PlanEntity>> =
        MoshiAdapters.adapter(
            moshi,
            Types.newParameterizedType(
                List::class.java,
                SdkStartSubmissionRequestParameter.PlanEntity::class.java,
            ),
            "plans",
            "adapter(...)",
        )

    override fun fromJson(reader: JsonReader): SdkStartSubmissionRequestParameter {
        var plans: List<SdkStartSubmissionRequestParameter.PlanEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list. Only a JSON null for plans throws
                // here; a missing key is caught after the loop.
                0 -> plans = listOfPlanEntityAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "plans",
                    "plans",
                    reader,
                )
                -1 -> {
                    // Unknown keys are skipped in full, name then value, because selectName leaves
                    // an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SdkStartSubmissionRequestParameter(
            plans = plans ?: throw JsonExceptions.missingProperty("plans", "plans", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SdkStartSubmissionRequestParameter?,
    ) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("plans")
        listOfPlanEntityAdapter.toJson(writer, value_.plans)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(
            56,
            "GeneratedJsonAdapter(SdkStartSubmissionRequestParameter)",
            "toString(...)",
        )
    }
}
