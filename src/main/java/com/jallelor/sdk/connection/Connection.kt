package com.jallelor.sdk.connection

import android.content.Context
import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.socket.HttpClientFactory
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/** What a connection tells its owner. */
interface ConnectionListener {
    interface Callbacks {
        fun onOpen()
        /** The server has set up the capture's session and takes requests. */
        fun onReady()
        fun onClosed(reason: String, code: Int)
        fun onFailure(errorMessage: String)
        fun onMessage(data: ByteArray)
    }
}

/**
 * The WebSocket to the capture server at [url]. Binary messages are the stream's packets; the
 * server's text message "ready" says it takes requests.
 */
internal class Connection(
    private val url: String,
    private val context: Context,
    private val options: NetworkConfig.NetworkOptions,
) : Transport {

    @Volatile
    var isConnected = false
        private set

    private var socket: WebSocket? = null

    fun connect(callbacks: ConnectionListener.Callbacks) {
        val client = HttpClientFactory.createClient(url, context, options)
        socket = client.okHttpClient.newWebSocket(client.request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isConnected = true
                callbacks.onOpen()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (text == READY) callbacks.onReady()
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                callbacks.onMessage(bytes.toByteArray())
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(NORMAL_CLOSURE, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                callbacks.onClosed(reason, code)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                callbacks.onFailure(t.message ?: t.javaClass.simpleName)
            }
        })
    }

    fun close(reason: String?) {
        isConnected = false
        socket?.close(NORMAL_CLOSURE, reason)
    }

    /** Queues [data]; a socket that is closed or full refuses it. */
    override fun send(data: ByteArray) {
        check(socket?.send(data.toByteString()) == true) { "Socket refused the message" }
    }

    private companion object {
        const val READY = "ready"
        const val NORMAL_CLOSURE = 1000
    }
}
