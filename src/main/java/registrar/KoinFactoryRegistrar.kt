package registrar

import api.HttpWorkflowApi
import api.WorkflowApi
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.workflow.WorkflowConfig

/** Adapts the SDK's fetcher and config to what the workflow module works with. */
object KoinFactoryRegistrar {
    fun wrapFetcher(fetcher: IxsafenFetcher): WorkflowApi = HttpWorkflowApi(fetcher.baseUrl, fetcher.sdkToken, fetcher.client)

    fun wrapConfig(config: IxsafenConfig): WorkflowConfig = WorkflowConfig(config.workflowRunId, config.applicantId)
}
