package api

import com.google.gson.annotations.SerializedName

/** Body of a task completion: the uploads the task produced. */
data class CompleteTaskRequest(
    @SerializedName("uploads") val uploads: List<UploadReference>,
) {
    data class UploadReference(
        @SerializedName("upload_id") val uploadId: String,
    )
}
