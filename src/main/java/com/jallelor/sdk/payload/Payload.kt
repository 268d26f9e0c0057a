package com.jallelor.sdk.payload

import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.network.PacketSender

/** The request that starts the capture on the server, once the stream is connected. */
class ClientStartRequest(val internalOptions: InternalOptions) : PacketSender

/** The server's verdict as it came: its data (JSON), its status and the token of the capture. */
class PacketResult(val data: String?, val status: String, val token: String)
