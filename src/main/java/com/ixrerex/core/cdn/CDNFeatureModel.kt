/*
 * Keeps at most one local copy per feature key and records whether it came from the app's assets.
 * load() copies the bundled asset when there is one, else downloads the file, then records the
 * entry; get() returns it, or null before a load. has() checks only the allowed feature set and
 * loads nothing.
 */
package com.ixrerex.core.cdn

import android.content.Context
import com.ixrerex.core.model.StaticModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The CDN's features (model files) the session may use. load() takes a bundled asset
 * "ixrerex/<key>" when the app has one, else downloads <cdn>/<key> into the files directory.
 */
class CDNFeatureModel(
    private val context: Context,
    private val features: Set<String>,
    private val client: OkHttpClient = OkHttpClient(),
) : StaticModel {
    private val entries = mutableMapOf<String, CDNEncryptedEntry>()

    fun has(key: String): Boolean = key in features

    @Synchronized
    fun get(key: String): CDNEncryptedEntry? = entries[key]

    @Synchronized
    @Throws(IOException::class)
    fun load(key: String, cdn: String) {
        // A loaded key is not fetched again; get and load share the model's lock, so two loads of
        // one key cannot write the file at once.
        if (entries.containsKey(key)) return
        val target = File(File(context.filesDir, "cdn").apply { mkdirs() }, key)
        val bundled = try {
            context.assets.open("ixrerex/$key").use { input -> target.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: FileNotFoundException) {
            false
        }
        if (!bundled) {
            // The request runs on the calling thread; on a non-2xx answer no entry is recorded, so
            // a later load tries again.
            client.newCall(Request.Builder().url(cdn.trimEnd('/') + "/" + key).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("CDN answered ${response.code} for $key")
                target.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
        }
        entries[key] = CDNEncryptedEntry(target, bundled)
    }
}
