package com.ixsafen.android.sdk.capture.network

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixsafen.api.client.IxsafenFetcher
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The capture API at the base URL the SDK token names: uploaded media, and documents made of them. */
interface IxsafenApiService {
    @Multipart
    @POST("v3/media")
    fun uploadMedia(@Part type: MultipartBody.Part, @Part file: MultipartBody.Part): Call<MediaResponse>

    @POST("v3/documents")
    fun createDocument(@Body request: CreateDocumentRequest): Call<DocumentResponse>

    data class MediaResponse(@SerializedName("media_id") val mediaId: String)

    data class CreateDocumentRequest(@SerializedName("media_ids") val mediaIds: List<String>)

    data class DocumentResponse(
        @SerializedName("document_id") val documentId: String,
        @SerializedName("document_media") val documentMedia: List<MediaResponse>,
    )

    companion object {
        /** Requests carry the SDK token as bearer. */
        fun create(fetcher: IxsafenFetcher, gson: Gson): IxsafenApiService = Retrofit.Builder()
            .baseUrl(fetcher.baseUrl.trimEnd('/') + "/")
            .client(
                fetcher.client.newBuilder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${fetcher.sdkToken}").build())
                }.build(),
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IxsafenApiService::class.java)
    }
}

/** Uploads a file as a medium of the given type ("document_front", "face_photo", ...). */
fun IxsafenApiService.upload(type: String, fileName: String, bytes: ByteArray): Single<IxsafenApiService.MediaResponse> =
    uploadMedia(
        MultipartBody.Part.createFormData("type", type),
        MultipartBody.Part.createFormData("file", fileName, bytes.toRequestBody("application/octet-stream".toMediaType())),
    ).toSingle()

/** Runs the call when subscribed: its body, or HttpException for a non-2xx answer. */
fun <T : Any> Call<T>.toSingle(): Single<T> = Single.fromCallable {
    val response = clone().execute()
    response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)
}
