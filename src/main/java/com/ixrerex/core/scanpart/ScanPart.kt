package com.ixrerex.core.scanpart

import android.net.Uri
import com.ixrerex.core.Controller
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.network.ApiBinding
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.views.IxrerexAnimationView

/**
 * One part of a credential scan. It reports its steps to the host; a part that is an ApiBinding
 * receives backend results while started.
 */
abstract class ScanPart<M : ScanPartModel>(
    val controller: Controller,
    val credential: IxrerexCredential,
    val scanPartModel: M,
    private val scanPartInterface: IxrerexScanPartInterface,
) {
    abstract val isCancelable: Boolean
    abstract val hasFallback: Boolean
    abstract val scanMode: IxrerexScanMode

    var isCompleted = false
        private set

    open fun start() {
        (this as? ApiBinding)?.let { controller.backendManager.bind(it) }
    }

    open fun cancel() {
        (this as? ApiBinding)?.let { controller.backendManager.unbind(it) }
    }

    /** The host is done with this part: it receives no more backend results. */
    open fun finish() {
        (this as? ApiBinding)?.let { controller.backendManager.unbind(it) }
    }

    open fun retry(reason: IxrerexRetryReason) {
        isCompleted = false
    }

    /** A deep link for this part; false leaves it to others. */
    open fun consume(deepLink: Uri): Boolean = false

    abstract fun getHelpAnimation(animationView: IxrerexAnimationView)

    protected fun reset() {
        isCompleted = false
        scanPartModel.scanStep = null
    }

    protected fun setComplete(complete: Boolean) {
        isCompleted = complete
    }

    protected fun sendScanStep(step: IxrerexScanStep, data: Any? = null) {
        scanPartModel.scanStep = step
        scanPartInterface.onScanStep(step, data)
    }

    protected fun sendUpdate(update: IxrerexScanUpdate, data: Any? = null) {
        scanPartInterface.onScanUpdate(update, data)
    }
}
