/*
 * The public id, the native-app SDK token and the plans, kept together as one value.
 */
package io.nordario.sdk

import androidx.annotation.Keep

@Keep
data class NordarioVerificationParams(val publicId: String, val nativeAppSdkToken: String, val plans: List<NordarioPlan>)
