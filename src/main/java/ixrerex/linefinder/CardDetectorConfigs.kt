/*
 * Extracts two card-detector XML files for the linefinder environment through
 * Environment.extractFile, one call after the other, each with a fixed resource path, a
 * 64-character hex string and the ".xml" suffix.
 */
package ixrerex.linefinder

import android.content.Context

import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.linefinder.environment.LinefinderEnvironment

import java.security.NoSuchAlgorithmException

internal object CardDetectorConfigs {
    /**
     * A NoSuchAlgorithmException from the first extraction propagates at once, so the second file
     * is then not extracted.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun extractConfigs(context: Context) {
        val environment: Class<LinefinderEnvironment> = LinefinderEnvironment::class.java

        Environment.extractFile(context, environment, "card_detector/fast_findcard_config",
            "883c940b7493ee4322cc1f30cbdb079226245a520905acb1a5f48bcdd82710f7",
            ".xml")

        Environment.extractFile(context, environment, "card_detector/card_detection_engine",
            "55008866990a7ac4b4eb782d8110a1d54e9d9725e814f41c23e12421ab73d664",
            ".xml")
    }
}
