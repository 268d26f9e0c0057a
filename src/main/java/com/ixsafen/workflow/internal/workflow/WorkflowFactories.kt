/*
 * Builds the workflow's poller, task completer, locale provider and task mapper, one factory each,
 * from javax.inject providers. The poller takes a TaskMapper and a LocaleProvider, the same types
 * two of the other factories build, so those factories can feed it. No factory reads its providers
 * when it is constructed: they are read only when get() runs. The static create methods only wrap
 * their providers in a new factory.
 */
package com.ixsafen.workflow.internal.workflow

import android.content.Context
import api.WorkflowApi
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.workflow.WorkflowConfig
import com.ixsafen.workflow.internal.ui.processor.FaceDetectionAvailabilityChecker
import dagger.internal.Factory
import javax.inject.Provider

/** Builds the poller of the run the config names. */
internal class WorkflowPollerFactory(
    private val workflowApi: Provider<WorkflowApi>,
    private val workflowConfig: Provider<WorkflowConfig>,
    private val taskMapper: Provider<TaskMapper>,
    private val schedulersProvider: Provider<SchedulersProvider>,
    private val localeProvider: Provider<LocaleProvider>,
) : Factory<WorkflowPoller> {
    /**
     * Each call asks every provider again and builds a new WorkflowPoller, so whether two pollers
     * share a dependency depends on what those providers return.
     */
    override fun get() =
        WorkflowPoller(workflowApi.get(), workflowConfig.get(), taskMapper.get(), schedulersProvider.get(), localeProvider.get())

    companion object {
        // @JvmStatic lets Java callers write WorkflowPollerFactory.create(...) without going
        // through Companion.
        @JvmStatic
        fun create(
            workflowApi: Provider<WorkflowApi>,
            workflowConfig: Provider<WorkflowConfig>,
            taskMapper: Provider<TaskMapper>,
            schedulersProvider: Provider<SchedulersProvider>,
            localeProvider: Provider<LocaleProvider>,
        ) = WorkflowPollerFactory(workflowApi, workflowConfig, taskMapper, schedulersProvider, localeProvider)
    }
}

/** Builds the TaskCompleter the processors complete their tasks with. */
internal class WorkflowEventsFactory(
    private val workflowApi: Provider<WorkflowApi>,
    private val workflowConfig: Provider<WorkflowConfig>,
    private val schedulersProvider: Provider<SchedulersProvider>,
) : Factory<TaskCompleter> {
    /**
     * Builds a new TaskCompleter on every call, from the same API, config and schedulers providers
     * the poller's factory takes.
     */
    override fun get() = TaskCompleter(workflowApi.get(), workflowConfig.get(), schedulersProvider.get())

    companion object {
        @JvmStatic
        fun create(
            workflowApi: Provider<WorkflowApi>,
            workflowConfig: Provider<WorkflowConfig>,
            schedulersProvider: Provider<SchedulersProvider>,
        ) = WorkflowEventsFactory(workflowApi, workflowConfig, schedulersProvider)
    }
}

/** Builds the LocaleProvider the poller sends the user's language with. */
internal class WorkflowStoreFactory(private val context: Provider<Context>) : Factory<LocaleProvider> {
    /**
     * The Context comes from its provider at call time, so the LocaleProvider uses whichever
     * context that provider returns then.
     */
    override fun get() = LocaleProvider(context.get())

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>) = WorkflowStoreFactory(context)
    }
}

/** Builds the TaskMapper the poller maps the server's answers with. */
internal class WorkflowRepositoryFactory(
    private val supportedDocumentsRepository: Provider<IxsafenSupportedDocumentsRepository>,
    private val faceDetectionAvailabilityChecker: Provider<FaceDetectionAvailabilityChecker>,
    private val gson: Provider<Gson>,
) : Factory<TaskMapper> {
    /**
     * Gson, the supported-documents repository and the face-detection checker are each read from
     * their providers on every call, giving a new TaskMapper each time.
     */
    override fun get() = TaskMapper(supportedDocumentsRepository.get(), faceDetectionAvailabilityChecker.get(), gson.get())

    companion object {
        @JvmStatic
        fun create(
            supportedDocumentsRepository: Provider<IxsafenSupportedDocumentsRepository>,
            faceDetectionAvailabilityChecker: Provider<FaceDetectionAvailabilityChecker>,
            gson: Provider<Gson>,
        ) = WorkflowRepositoryFactory(supportedDocumentsRepository, faceDetectionAvailabilityChecker, gson)
    }
}
