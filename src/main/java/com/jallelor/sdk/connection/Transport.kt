package com.jallelor.sdk.connection

/** The open connection to the server. */
fun interface Transport {
    fun send(data: ByteArray)
}
