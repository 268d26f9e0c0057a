/*
 * Implements WorkflowApi with blocking OkHttp calls wrapped in RxJava sources, so no request is
 * sent until the returned Single or Completable is subscribed, and it runs on the subscribing
 * thread. Both methods build their request through request(), which joins base URL and path and
 * adds the bearer token, then hand it to execute(), which returns the body text or throws. Gson
 * turns the request model into JSON and the reply text into WorkflowRunResponse.
 */
package api

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * WorkflowApi over HTTP: GET {baseUrl}v4/workflow_runs/{id} (Accept-Language: the locale) and
 * POST {baseUrl}v4/workflow_runs/{id}/tasks/{taskId}/complete, with the SDK token as bearer.
 * A non-2xx answer fails with retrofit2.HttpException carrying its code.
 */
class HttpWorkflowApi(
    private val baseUrl: String,
    private val sdkToken: String,
    private val client: OkHttpClient = OkHttpClient(),
    private val gson: Gson = Gson(),
) : WorkflowApi {

    override fun getWorkflowRun(locale: String, workflowRunId: String): Single<WorkflowRunResponse> =
        Single.fromCallable {
            val body = execute(
                request("v4/workflow_runs/$workflowRunId").header("Accept-Language", locale).get().build(),
            )
            // Gson fills fields by their SerializedName, so a reply without a task leaves task
            // null.
            gson.fromJson(body, WorkflowRunResponse::class.java)
        }

    override fun completeTask(workflowRunId: String, id: String, request: CompleteTaskRequest): Completable =
        Completable.fromAction {
            // The reply text is dropped; completing only signals that the answer was 2xx.
            execute(
                request("v4/workflow_runs/$workflowRunId/tasks/$id/complete")
                    .post(gson.toJson(request).toRequestBody(JSON))
                    .build(),
            )
        }

    private fun request(path: String) =
        Request.Builder().url(baseUrl.trimEnd('/') + "/" + path).header("Authorization", "Bearer $sdkToken")

    /**
     * The body is read before the status check so an error carries its text; a reply with no body
     * gives the empty string.
     */
    private fun execute(request: Request): String =
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // Response.error accepts only non-2xx codes, which holds here because isSuccessful
                // covers 200 to 299.
                throw HttpException(Response.error<Any>(response.code, text.toResponseBody(JSON)))
            }
            text
        }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
