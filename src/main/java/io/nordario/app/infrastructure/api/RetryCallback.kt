/*
 * Callback that retries a failed Retrofit call and turns errors into AppError. Each network
 * failure re-enqueues a clone of originalCall with this same instance, so retryCount is shared
 * across attempts. Responses with a non-success HTTP status are not retried.
 */
package io.nordario.app.infrastructure.api

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * リトライ回数をカウントするRetryCallbackクラス
 */
internal class RetryCallback(
    private val callAdapter: AppCallAdapter,
    private val originalCall: Call<Any>,
    private val callback: Callback<Any>
) : Callback<Any> {

    private val retryCount = AtomicInteger(0)

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // With MAX_RETRIES = 3 the counter reaches 1, 2 and 3 on the retries and 4 on the final
        // failure, so the request runs at most four times.
        if (retryCount.incrementAndGet() <= MAX_RETRIES) {
            // リトライ
            Thread.sleep(1000)
            // A Retrofit Call can be enqueued only once, so a clone is enqueued instead.
            originalCall.clone().enqueue(this)
        } else {
            // After the last retry the throwable is mapped. An HttpException uses its response and
            // falls back to Server. SocketTimeoutException is checked before IOException because
            // it is a subclass of it.
            callback.onFailure(call, callAdapter.let { adapter ->
                with(adapter.errorFactory) {
                    // 例外の種類に応じてAppErrorへ変換
                    when (t) {
                        is HttpException -> t.response()?.toAppError(adapter.retrofit, t)
                            ?: AppError.Server(AppErrorDetail(reason = t))
                        is SocketTimeoutException -> AppError.Timeout(AppErrorDetail(reason = t))
                        is IOException -> AppError.Io(AppErrorDetail(reason = t))
                        else -> AppError.Unknown(AppErrorDetail(reason = t))
                    }
                }
            })
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            callback.onResponse(call, response)
        } else {
            callback.onFailure(call, callAdapter.let { adapter ->
                with(adapter.errorFactory) {
                    // The reason is null because an unsuccessful response comes with no exception.
                    response.toAppError(adapter.retrofit, null)
                }
            })
        }
    }

    companion object {
        private const val MAX_RETRIES = 3
    }
}
