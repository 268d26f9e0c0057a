/*
 * Tests a packet channel that numbers outgoing requests, hands each response to the callback of
 * the request with the same id, and calls a timeout callback with the request's description when
 * no answer comes. It also tracks progress counters and seals data with AES-GCM. The key for a
 * sealed part is derived from a token and the hashes of all parts sealed so far. The fake parser
 * serializes a request as "ping#" plus its id, and parses "reserved" as a reserved packet and any
 * other text as a response with that number as id.
 */
package com.jallelor.sdk.transport

import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.codec.PacketParser
import com.jallelor.sdk.packet.Packet
import com.jallelor.sdk.packet.PacketRequest
import com.jallelor.sdk.streaming.PacketDispatcher
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PacketChannelTest {

    private object Ping : PacketRequest

    private val sent = mutableListOf<String>()
    private val timeouts = mutableListOf<String?>()
    /**
     * Counted down by the first timeout callback, so a test can wait for the timer or check that
     * it never fires.
     */
    private val timedOut = CountDownLatch(1)
    private val parser = object : PacketParser {
        override fun serialize(packet: PacketRequest, requestId: Int) = "ping#$requestId".toByteArray()
        // Text other than "reserved" must be a whole number, or toInt throws
        // NumberFormatException.
        override fun parse(data: ByteArray): Packet = String(data).let {
            if (it == "reserved") Packet.ReservedPacket else Packet.Response(it.toInt(), data)
        }
    }
    /**
     * A one-second timeout. The timeout callback records the description it receives, which here
     * always comes from the lambda as "Ping request"; the dispatcher starts with an empty map.
     */
    private val channel = PacketChannel(
        NetworkConfig.NetworkOptions(timeoutSecs = 1), 5,
        { timeouts += it; timedOut.countDown() },
        parser, { "Ping request" }, PacketDispatcher(HashMap())
    )

    @Test
    fun answersGoToTheirRequestAndStopTheTimeout() {
        val answers = mutableListOf<Int>()
        channel.sendPacket(Ping, { sent += String(it) }, { answers += it.id }, { throw it })
        channel.sendPacket(Ping, { sent += String(it) }, null, { throw it })
        // Ids start at 1 and grow by one with each send.
        assertEquals(listOf("ping#1", "ping#2"), sent)

        channel.receivePacket("1".toByteArray()) { throw it }
        channel.receivePacket("1".toByteArray()) { throw it }
        // The repeated response with id 1 reaches the callback only once.
        assertEquals(listOf(1), answers)
        // No timeout fires within 1.5 s of a 1 s timeout. That includes request 2, which passed no
        // response callback and never got an answer.
        assertTrue(!timedOut.await(1500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun anUnansweredRequestTimesOutWithItsDescription() {
        channel.sendPacket(Ping, { }, { }, { throw it })
        // The unanswered request times out after about one second, well inside the 3 s wait.
        assertTrue(timedOut.await(3, TimeUnit.SECONDS))
        assertEquals(listOf<String?>("Ping request"), timeouts)
    }

    @Test
    fun reservedPacketsAndSendFailuresGoToTheErrorCallback() {
        val errors = mutableListOf<String?>()
        // A reserved packet goes to the error callback as "Received unknown message".
        channel.receivePacket("reserved".toByteArray()) { errors += it.message }
        // An exception thrown by the send function goes to the error callback instead of
        // propagating out of sendPacket.
        channel.sendPacket(Ping, { error("closed") }, null) { errors += it.message }
        assertEquals(listOf("Received unknown message", "closed"), errors)
    }

    @Test
    fun progressComesFromCountersAndPercent() {
        channel.setFrameTotal(59)
        repeat(30) { channel.countAckedFrame() }
        channel.setProgressPercent(75)
        channel.addElapsed(7)
        // With a total of 59 frames and 30 acknowledged, the test expects a ratio of 0.25.
        assertEquals(0.25, channel.progressRatio, 1e-9)
        // The percent is stored as a fraction: 75 becomes 0.75. The elapsed time equals the 7 that
        // was added.
        assertEquals(0.75, channel.progressValue, 1e-9)
        assertEquals(7L, channel.elapsed)
    }

    @Test
    fun eachSealedPartIsKeyedByTheTokenAndAllEarlierParts() {
        val first = "frame-1".toByteArray()
        // A part that is not final comes back unchanged; only its hash is kept for the key.
        assertArrayEquals(first, channel.sealData(first, false, "tok"))
        val second = "frame-2".toByteArray()
        // The final part comes back sealed: a 12-byte nonce, then the ciphertext with a 128-bit
        // tag.
        val sealed = channel.sealData(second, true, "tok")

        val sha = { b: ByteArray -> MessageDigest.getInstance("SHA-256").digest(b) }
        // The key is SHA-256 over the token's 3 bytes followed by the two 32-byte part hashes, 67
        // bytes in all. That yields a 32-byte AES-256 key.
        val key = sha("tok".toByteArray() + sha(first) + sha(second))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
        // The token is also bound in as additional authenticated data, so decryption fails under a
        // different token.
        cipher.updateAAD("tok".toByteArray())
        assertArrayEquals(second, cipher.doFinal(sealed, 12, sealed.size - 12))
    }
}
