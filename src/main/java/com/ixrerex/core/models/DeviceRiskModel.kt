/*
 * Holds a token and an SDK type, writes both into a JSONObject under the keys "token" and
 * "sdkType", and rebuilds the model from a JSON string. Any SDK name that matches no enum constant
 * falls back to NONE.
 */
package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel

import org.json.JSONObject

class DeviceRiskModel(
    var token: String = "",
    var sdkType: SdkType
) : StaticModel {

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put(KEY_TOKEN, token)
            put(KEY_SDK_TYPE, sdkType)
        }
    }

    enum class SdkType {
        NONE,
        SARDINE;

        companion object {
            fun fromString(string: String): SdkType = values().firstOrNull { it.name == string } ?: NONE
            fun fromJson(json: JSONObject): SdkType = fromString(json.optString(KEY_SDK_TYPE))
        }
    }

    companion object {
        private const val KEY_TOKEN = "token"
        private const val KEY_SDK_TYPE = "sdkType"

        /**
         * getString throws if either key is absent, whereas SdkType.fromJson uses optString and so
         * yields NONE.
         */
        fun fromString(value: String): DeviceRiskModel = JSONObject(value).run {
            DeviceRiskModel(
                token = getString(KEY_TOKEN),
                sdkType = SdkType.fromString(getString(KEY_SDK_TYPE))
            )
        }

    }
}
