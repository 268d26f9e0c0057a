/*
 * Turns the server's JSON answer to the client start into a Result. The answer is a Failure when
 * the object has an "error" key or cannot be read. Otherwise it is a Success holding a
 * ClaimResponse built by claimOf. Exceptions thrown while reading are caught in parse and become a
 * Failure.
 */
package com.jallelor.sdk.protocol

import android.content.Context
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.codec.EncoderOptions
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.ServerException
import org.json.JSONArray
import org.json.JSONObject

/** Reads the server's answer to the client start: the claim, or why the server refused it. */
internal object ResultParser {

    /**
     * Sealed, so callers can branch on Success and Failure exhaustively.
     */
    sealed class Result
    class Success(val value: ClaimResponse) : Result()
    class Failure(val error: JalleLorException) : Result()

    fun parse(context: Context, payload: ByteArray): Result = try {
        val json = JSONObject(String(payload))
        /**
         * An "error" key takes precedence even when claim fields are also present.
         */
        if (json.has("error")) Failure(ServerException(context, json.getString("error"))) else Success(claimOf(json))
    } catch (e: Exception) {
        // Malformed JSON, a missing required key and an unknown assurance type name from valueOf
        // all land here. The message carries the exception's text.
        Failure(ServerException(context, "Unreadable claim: ${e.message}"))
    }

    /**
     * requestId, sessionKey and assuranceType are required, and getString throws when one is
     * missing. The other fields fall back to defaults: claimId to requestId, omega to null,
     * isSelfieRequired to false, the lists to empty, and session and config to null.
     */
    private fun claimOf(json: JSONObject): ClaimResponse {
        val session = json.optJSONObject("session")
        val encoder = session?.optJSONObject("encoderOptions")
        val config = json.optJSONObject("config")
        val lighting = json.optJSONObject("lighting")
        return ClaimResponse(
            requestId = json.getString("requestId"),
            sessionKey = json.getString("sessionKey"),
            assuranceType = AssuranceType.valueOf(json.getString("assuranceType")),
            session = session?.let {
                // sessionInfo is null when it is absent or empty. The encoder options come from
                // bitRate and frameRate, or from the defaults when encoderOptions is missing.
                ClaimResponse.Session(
                    it.optString("sessionInfo").takeIf(String::isNotEmpty),
                    encoder?.let { e -> EncoderOptions(e.getInt("bitRate"), e.getInt("frameRate")) } ?: EncoderOptions(),
                )
            },
            lighting = ClaimResponse.LightingSettings(lighting?.let { l -> l.keys().asSequence().associateWith(l::getDouble) }.orEmpty()),
            claimId = json.optString("claimId", json.getString("requestId")),
            omega = if (json.has("omega")) json.getDouble("omega").toFloat() else null,
            isSelfieRequired = json.optBoolean("isSelfieRequired"),
            flashSequence = json.optJSONArray("flashSequence").ints(),
            flashColors = json.optJSONArray("flashColors")?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty(),
            config = config?.let { ClaimResponse.Config(it.getDouble("intervalSeconds"), it.getInt("sensorWindow"), it.getInt("frameCount")) },
            stateSource = json.optString("stateSource").takeIf(String::isNotEmpty),
        )
    }

    /**
     * A null array gives an empty list. An element that getInt cannot read throws, and parse turns
     * that into a Failure.
     */
    private fun JSONArray?.ints(): List<Int> = this?.let { a -> List(a.length()) { a.getInt(it) } }.orEmpty()
}
