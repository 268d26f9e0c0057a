package com.ixrerex.digitalidentity

import androidx.annotation.Keep

import com.ixrerex.core.Controller
import com.ixrerex.core.models.DigitalIdScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.plugins.ScanPartPlugin
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface

/**
 * Plugin to add Digital ID functionality to the generic SDK.
 */
@Keep
class DigitalIdentityPlugin : ScanPartPlugin {

    override val version: String = "4.6.1 (6)"

    /**
     * Gets the ScanPart that corresponds to the given credential and scan-part model.
     *
     * @param controller         The Controller created by the SDK.
     * @param credential         The credential that caused this ScanPart
     * @param scanPartModel      The model for this ScanPart
     * @param scanPartInterface  The callback interface which will be registered in the
     * ScanPart. Has to be called on every relevant event.
     * @return The ScanPart that will be added to the SDKs flow.
     * @param <T>                The type of scan-part model this ScanPart requires
     */
    override fun <T : ScanPartModel> getScanPart(
        controller: Controller,
        credential: IxrerexCredential,
        scanPartModel: T,
        scanPartInterface: IxrerexScanPartInterface
    ): ScanPart<*> {
        // A credential of any other type is rejected before a ScanPart is built; passing the check
        // smart-casts it to IxrerexIDCredential for the constructor below.
        if (credential !is IxrerexIDCredential) {
            throw IllegalArgumentException(
                "Wrong credential! Found: " + credential +
                    ", expected: " + IxrerexIDCredential::class.java.simpleName
            )
        }

        // T alone does not ensure the right model type, so anything other than a
        // DigitalIdScanPartModel is rejected; the smart cast supplies the type the constructor
        // needs.
        if (scanPartModel !is DigitalIdScanPartModel) {
            throw IllegalArgumentException(
                "Wrong scan-part model! Found: " + scanPartModel +
                    ", expected: " + DigitalIdScanPartModel::class.java.simpleName
            )
        }

        // Fully qualified because the ScanPart is in package ixrerex.digitalidentity, not this one.
        return ixrerex.digitalidentity.DigitalIdentityScanPart(controller, credential, scanPartModel, scanPartInterface)
    }
}
