package io.nordario.app.infrastructure.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlin.jvm.internal.Intrinsics

/**
 * Helper to look up a Moshi [JsonAdapter] for a Java [Class].
 */
 abstract class MoshiClassAdapters {

    public companion object{
        /**
         * Returns the [JsonAdapter] of [moshi] for [type] without annotations, for the given [fieldName].
         * [expression] names the value in the message thrown if the adapter is null.
         */
        @JvmStatic
        public fun <T> adapter(
            moshi: Moshi,
            type: Class<*>,
            fieldName: String,
            expression: String,
        ): JsonAdapter<T> {
            // This does the same lookup as MoshiAdapters.adapter, but for a raw Class, which
            // carries no type arguments. The empty annotation set again skips qualified adapters.
            val adapter = moshi.adapter<T>(type, emptySet(), fieldName)
            Intrinsics.checkNotNullExpressionValue(adapter, expression)
            return adapter
        }
    }

}
