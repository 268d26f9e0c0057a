/*
 * Builds Retrofit call adapters and maps failed HTTP responses to AppError values. Retrofit calls
 * get for each service method, and the adapter receives this factory so that RetryCallback can
 * reach createAppError through toAppError. createAppError first decodes the error body. It then
 * picks a status mapping by the request's host, or by port for localhost mock servers, and falls
 * back to generic status ranges when that mapping yields null.
 */
package io.nordario.app.infrastructure.api

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.HttpUrl.Companion.toHttpUrl

import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * A Retrofit [CallAdapter.Factory] that creates an [AppCallAdapter] for parameterized return types.
 * [createAppError] maps an error response to an [AppError] by its host and status code.
 */
public class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // 1. The return type must be parameterized.
        if (returnType !is ParameterizedType) {
            // Throwing here instead of returning null keeps Retrofit from trying later factories,
            // so creating a service method with a non-generic return type fails.
            throw IllegalStateException("Call must have generic type (e.g., Call<ResponseBody>)")
        }

        // 2. Get the upper bound of the first type argument.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)

        // 3. Return our custom adapter.
        return AppCallAdapter(this, retrofit, responseType)
    }

    /**
     * Maps an error response to an [AppError]; used by [RetryCallback] with this factory in scope.
     */
    fun Response<*>.toAppError(retrofit: Retrofit, throwable: Throwable?): AppError =
        createAppError(this, retrofit, throwable)

    public companion object {
        /**
         * Maps an error response to an [AppError].
         * Returns [AppError.InvalidNetworkResponse] when there is no error body or it converts to null.
         */
        @JvmStatic
        fun createAppError(
            res: Response<*>?,
            retrofit: Retrofit,
            throwable: Throwable?,
        ): AppError {
            // This is null when the response is null, has no error body, or the converter returns
            // null; a conversion exception is not caught and leaves this method.
            val e =
                res?.errorBody()?.let { body ->
                    retrofit.responseBodyConverter<ErrorResponseEntity>(ErrorResponseEntity::class.java, emptyArray())
                        .convert(body)
                }

            if (e == null) return AppError.InvalidNetworkResponse()

            // e is non-null only when res was, so the assertion holds here; host and port come
            // from the request that produced this response.
            val url = res!!.raw().request.url
            val host = url.host
            val port = url.port
            val code = res.code()
            // A missing detail or parameter list gives an empty list; each parameter becomes a map
            // with the keys name and code.
            val detail =
                AppErrorDetail(
                    message = e.message,
                    reason = throwable,
                    errorParameters = e.detail?.errorParameters.orEmpty().map { mapOf("name" to it.name, "code" to it.code) },
                    httpStatusCode = code,
                )
            // Hosts are compared by name; local mock servers are told apart by port.
            return when {
                // Each branch parses its fixed URL on every call only to take the host; a
                // localhost response matches only when its port equals that API's MockPort value.
                host == "https://app.kyc-portal.example".toHttpUrl().host || (
                    host == "localhost" && port == MockPort.VerificationApi.value
                    ) -> {
                    when (code) {
                        401 -> AppError.VerificationSession(detail)
                        410 -> AppError.VerificationSubmissionExpired(detail)
                        // For this host, 422 maps to Unauthorized, while 401 means a verification
                        // session error.
                        422 -> AppError.Unauthorized(detail)
                        else -> null
                    }
                }

                host == "https://api.kyc-platform.example".toHttpUrl().host || (
                    host == "localhost" && port == MockPort.IdentityApi.value
                    ) -> {
                    // The same code can differ by host: here 410 gives VerificationSession, but
                    // from the first host it gives VerificationSubmissionExpired.
                    when (code) {
                        401 -> AppError.Unauthorized(detail)
                        403 -> AppError.PersonalAuthorization(detail)
                        422 -> AppError.Unauthorized(detail)
                        409 -> AppError.VerificationSubmissionAlreadyUsed(detail)
                        410 -> AppError.VerificationSession(detail)
                        else -> null
                    }
                }

                host == "https://auth.kyc-platform.example".toHttpUrl().host || (
                    host == "localhost" && port == MockPort.OidcApi.value
                    ) -> {
                    when (code) {
                        401 -> AppError.Unauthorized(detail)
                        403 -> AppError.OidcAuthTransactionDigitalIdNotCreated(detail)
                        409 -> AppError.OidcAuthTransactionQrReload(detail)
                        410 -> AppError.OidcAuthTransactionTicketExpired(detail)
                        else -> null
                    }
                }

                host == "https://native-app-sdk.kyc-portal.example".toHttpUrl().host || (
                    host == "localhost" && port == MockPort.NativeAppApi.value
                    ) -> {
                    // Only 422 is specific here; a 404 from this host yields null and becomes
                    // NotFound below.
                    when (code) {
                        422 -> AppError.IllegalArgument(detail)
                        else -> null
                    }
                }

                else -> {
                    // A response from any other host goes straight to the generic mapping.
                    null
                }
            } ?: when {
                // Order matters: 400 and 404 are tested before the 4xx range, so from an unknown
                // host a 403 becomes Network and a 404 becomes NotFound.
                code == 400 -> AppError.IllegalArgument(detail)
                code == 404 -> AppError.NotFound(detail)
                400 <= code && code < 500 -> AppError.Network(detail)
                // Codes outside 400 to 599, such as 302, end as Unknown.
                500 <= code && code < 600 -> AppError.Server(detail)
                else -> AppError.Unknown(detail)
            }
        }
    }
}
