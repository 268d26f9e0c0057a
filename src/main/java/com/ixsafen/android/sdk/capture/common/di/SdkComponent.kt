/*
 * Holds one SDK start's context and config and hands out its shared services. The lazy fields
 * build each service on first request and return the same object after that. The API service is
 * built on the fetcher, which carries the SDK token, and on Gson. The remote config and the
 * supported-documents repository are new on every call.
 */
package com.ixsafen.android.sdk.capture.common.di

import android.content.Context
import com.google.gson.Gson
import com.google.mlkit.vision.face.FaceDetection
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore
import com.ixsafen.api.client.IxsafenFetcher
import io.reactivex.rxjava3.core.Single

/**
 * The SDK-wide objects of one started SDK (its config and token): one instance of each, made on first use.
 * The remote config keeps its defaults (no flag fetched).
 */
class SdkComponent(context: Context, private val config: IxsafenConfig) {
    /**
     * The application context, so no activity is kept alive by the component.
     */
    private val context = context.applicationContext
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build one
     * instance.
     */
    private val gson by lazy { Gson() }
    private val schedulersProvider by lazy { SchedulersProvider() }
    private val fetcher by lazy { IxsafenFetcher(config.sdkToken) }
    /**
     * Its first use also builds the fetcher and Gson.
     */
    private val apiService by lazy { IxsafenApiService.create(fetcher, gson) }
    private val supportedDocumentsStore by lazy { WorkflowSupportedDocumentsStore() }

    fun applicationContext(): Context = context

    fun gson(): Gson = gson

    fun ixsafenConfig(): IxsafenConfig = config

    fun schedulersProvider(): SchedulersProvider = schedulersProvider

    fun ixsafenFetcher(): IxsafenFetcher = fetcher

    fun ixsafenApiService(): IxsafenApiService = apiService

    /**
     * A new instance on each call, not cached like the lazy fields.
     */
    fun ixsafenRemoteConfig() = IxsafenRemoteConfig()

    fun ixsafenSupportedDocumentsRepository() = IxsafenSupportedDocumentsRepository()

    fun workflowSupportedDocumentsStore(): WorkflowSupportedDocumentsStore = supportedDocumentsStore

    /** The face detector's model ships with the app: available wherever a detector can be made. */
    fun getFaceDetectionModuleAvailabilityUseCase() = GetFaceDetectionModuleAvailabilityUseCase {
        // fromCallable defers making the detector until subscription; use closes it once made, and
        // any error becomes Unavailable.
        Single.fromCallable { FaceDetection.getClient() }
            .map { detector -> detector.use { GetFaceDetectionModuleAvailabilityUseCase.Result.Available } }
            .onErrorReturnItem(GetFaceDetectionModuleAvailabilityUseCase.Result.Unavailable)
    }
}
