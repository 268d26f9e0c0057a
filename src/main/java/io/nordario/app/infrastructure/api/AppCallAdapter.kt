/*
 * Retrofit adapter that wraps each Call in a ResultCall and exposes errorFactory and retrofit,
 * which RetryCallback uses to turn failures into AppError values.
 */
package io.nordario.app.infrastructure.api

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * CallをResultCallでラップするCallAdapter
 */
internal class AppCallAdapter(
    val errorFactory: ErrorHandlingCallAdapterFactory,
    val retrofit: Retrofit,
    private val responseType: Type
) : CallAdapter<Any, Any> {

    override fun adapt(call: Call<Any>) = ResultCall(call, this)

    override fun responseType() = responseType
}
