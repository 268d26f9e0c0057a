package io.nordario.app.infrastructure.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.ParameterizedType

import kotlin.jvm.internal.Intrinsics

/**
 * Helper to look up a Moshi [JsonAdapter] for a Java [ParameterizedType].
 */
 abstract class MoshiAdapters {

    public companion object {

        /**
         * Returns the [JsonAdapter] of [moshi] for [type] without annotations, for the given [fieldName].
         * [expression] names the value in the message thrown if the adapter is null.
         */
        @JvmStatic
        public fun <T> adapter(
            moshi: Moshi,
            type: ParameterizedType,
            fieldName: String,
            expression: String,
        ): JsonAdapter<T> {
            // The empty annotation set skips qualifier-annotated adapters. fieldName only labels
            // Moshi's error when no adapter can be built, and that throws before the check below.
            val adapter = moshi.adapter<T>(type, emptySet(), fieldName)
            Intrinsics.checkNotNullExpressionValue(adapter, expression)
            return adapter
        }
    }
}
