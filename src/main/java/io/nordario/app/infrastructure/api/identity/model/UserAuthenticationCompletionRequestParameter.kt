/*
 * Request body for completing user authentication. Device model, OS name and OS version default to
 * values from the running Android device, while the signature and app version fields must be
 * supplied.
 */
package io.nordario.app.infrastructure.api.identity.model

import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAuthenticationCompletionRequestParameter(
  val signature: String,

  val device: String = Build.MODEL,

  val os: String = "Android",

  @Json(name = "os_version")
  val osVersion: String = Build.VERSION.RELEASE,

  @Json(name = "app_version")
  val appVersion: String,

  @Json(name = "app_version_code")
  val appVersionCode: String
)
