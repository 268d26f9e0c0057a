package api

import com.google.gson.annotations.SerializedName

/** A workflow run as the server reports it: its status and, when it waits for input, its task. */
data class WorkflowRunResponse(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("task") val task: Task? = null,
) {
    data class Task(
        @SerializedName("id") val id: String,
        @SerializedName("task_def_id") val taskDefId: String,
        @SerializedName("config") val config: Map<String, Any?>? = null,
    )
}
