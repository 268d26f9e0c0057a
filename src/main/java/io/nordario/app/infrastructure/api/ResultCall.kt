package io.nordario.app.infrastructure.api

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a Retrofit call so that an asynchronous request goes through [RetryCallback]: IO failures
 * are retried and error responses become AppErrors.
 */
internal class ResultCall(
    private val call: Call<Any>,
    private val adapter: AppCallAdapter,
) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) = call.enqueue(RetryCallback(adapter, call, callback))

    override fun execute(): Response<Any> = call.execute()

    override fun clone(): Call<Any> = ResultCall(call.clone(), adapter)

    override fun isExecuted() = call.isExecuted

    override fun cancel() = call.cancel()

    override fun isCanceled() = call.isCanceled

    override fun request(): Request = call.request()

    override fun timeout(): Timeout = call.timeout()
}
