/*
 * Converts values to and from JSON text with an injected Gson. The Dagger factory builds a new
 * serializer on each get, from whatever Gson its provider returns.
 */
package serialization

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/** Values to JSON text and back, with the SDK's Gson. */
class JsonSerializer @Inject constructor(private val gson: Gson) {
    fun serialize(value: Any): String = gson.toJson(value)

    /**
     * The type is a plain Class, so element types of generic collections are not carried into the
     * result.
     */
    fun <T> deserialize(json: String, type: Class<T>): T = gson.fromJson(json, type)
}

class JsonSerializer_Factory(private val gson: Provider<Gson>) : Factory<JsonSerializer> {
    override fun get() = JsonSerializer(gson.get())

    companion object {
        @JvmStatic
        fun create(gson: Provider<Gson>) = JsonSerializer_Factory(gson)
    }
}
