/*
 * Converts UserAuthenticationCompletionRequestParameter to and from a JSON object with six string
 * keys. fromJson stores each value in a local and uses a bit mask to record which of the three
 * defaulted fields (device, os, os_version) were present. After the object ends it either calls
 * the constructor directly or, if some of those fields were absent, a cached reflective
 * constructor that fills them with the class defaults. toJson writes all six keys in a fixed
 * order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UserAuthenticationCompletionRequestParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserAuthenticationCompletionRequestParameter>() {
  /**
   * The when branches below depend on this order, because selectName returns an index into this
   * list. Reordering or adding keys means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signature", "device", "os",
      "os_version", "app_version", "app_version_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "signature")

  @Volatile
  private var constructorRef: Constructor<UserAuthenticationCompletionRequestParameter>? = null

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("UserAuthenticationCompletionRequestParameter").append(')') }

  public override fun fromJson(reader: JsonReader): UserAuthenticationCompletionRequestParameter {
    var signature: String? = null
    var device: String? = null
    var os: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var appVersionCode: String? = null
    // Starts with every bit set. Bits with values 2, 4 and 8 stand for device, os and osVersion,
    // and each is cleared when its key is read, so any bit still set means that field should take
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          signature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("signature",
              "signature", reader)
        }

        1 -> {
          device = stringAdapter.fromJson(reader) ?: throw unexpectedNull("device", "device",
              reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          os = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "os", reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("osVersion",
              "os_version", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          appVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appVersion",
              "app_version", reader)
        }

        5 -> {
          appVersionCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appVersionCode",
              "app_version_code", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with the bits 2, 4 and 8 cleared is -15, so this branch runs only when all three
    // defaulted keys were read, and the casts below cannot fail. For example, if only os_version
    // is absent, mask0 is -7 and the else branch runs.
    if (mask0 == -15) {
      // Every parameter with a default value was read, so the primary constructor can be used
      return UserAuthenticationCompletionRequestParameter(
          signature = signature ?: throw missingProperty("signature", "signature", reader),
          device = device as String,
          os = os as String,
          osVersion = osVersion as String,
          appVersion = appVersion ?: throw missingProperty("appVersion", "app_version", reader),
          appVersionCode = appVersionCode ?: throw missingProperty("appVersionCode",
              "app_version_code", reader)
      )
    } else {
      // Missing values fall back to their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<UserAuthenticationCompletionRequestParameter> =
          this.constructorRef ?:
          UserAuthenticationCompletionRequestParameter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments follow the constructor parameters, then the mask, then a null marker. An
      // absent defaulted field is passed as null and, because its bit is still set, gets
      // Build.MODEL, "Android" or Build.VERSION.RELEASE. A missing required field still throws
      // missingProperty before the call.
      return localConstructor.newInstance(
          signature ?: throw missingProperty("signature", "signature", reader),
          device,
          os,
          osVersion,
          appVersion ?: throw missingProperty("appVersion", "app_version", reader),
          appVersionCode ?: throw missingProperty("appVersionCode", "app_version_code", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      `value`: UserAuthenticationCompletionRequestParameter?) {
    // Null is rejected here. A caller that needs JSON null must use the nullSafe wrapper, as the
    // message says.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, `value`.signature)
    writer.name("device")
    stringAdapter.toJson(writer, `value`.device)
    writer.name("os")
    stringAdapter.toJson(writer, `value`.os)
    writer.name("os_version")
    stringAdapter.toJson(writer, `value`.osVersion)
    writer.name("app_version")
    stringAdapter.toJson(writer, `value`.appVersion)
    writer.name("app_version_code")
    stringAdapter.toJson(writer, `value`.appVersionCode)
    writer.endObject()
  }
}
