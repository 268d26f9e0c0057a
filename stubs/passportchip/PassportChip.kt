/*
 * Stand-in for an e-passport's chip (a device): an ICAO 9303 eMRTD applet behind scuba's CardService.
 * It is set up with the holder's MRZ and, when given, a place of birth (DG11), a date of issue (DG12)
 * and a JPEG face image (DG2); it holds EF.COM, DG1 built from the MRZ, those data groups and an
 * EF.SOD over them, signed by its own document signer that its own CSCA issued. It opens only to BAC
 * with the keys of the MRZ's document number, birth and expiry dates (a wrong key is answered 6300),
 * then answers SELECT FILE and READ BINARY under 3DES secure messaging only.
 */
package stubs.passportchip

import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import net.sf.scuba.data.Gender
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import net.sf.scuba.tlv.TLVInputStream
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.jmrtd.BACKey
import org.jmrtd.Util
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.jmrtd.protocol.BACProtocol

class PassportChip(
    mrz: MRZInfo,
    placeOfBirth: String? = null,
    /** yyyyMMdd */
    dateOfIssue: String? = null,
    faceJpeg: ByteArray? = null,
) : CardService() {

    /** The CSCA that issued this chip's document signer. */
    val cscaCertificate: X509Certificate

    private val files = HashMap<Int, ByteArray>()
    private val bacEnc: SecretKey
    private val bacMac: SecretKey
    private val random = SecureRandom()
    private var challenge: ByteArray? = null
    private var session: Session? = null
    private var selected: ByteArray? = null

    init {
        // ICAO 9303's key seed of the MRZ fields: the document number as its 9-character field, "<"-padded.
        val seed = BACProtocol.computeKeySeedForBAC(BACKey(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry))
        bacEnc = Util.deriveKey(seed, Util.ENC_MODE)
        bacMac = Util.deriveKey(seed, Util.MAC_MODE)

        val dataGroups = sortedMapOf(1 to DG1File(mrz).encoded)
        faceJpeg?.let { dataGroups[2] = faceDataGroup(it) }
        placeOfBirth?.let {
            dataGroups[11] = DG11File(null, null, null, null as String?, listOf(it), null, null, null, null, null, null, null, null).encoded
        }
        dateOfIssue?.let { dataGroups[12] = DG12File(null, it, null, null, null, null, null, null as String?, null).encoded }

        val csca = keyPair()
        val signer = keyPair()
        cscaCertificate = certificate("CN=Stand-in CSCA", csca.public, "CN=Stand-in CSCA", csca.private)
        val signerCertificate = certificate("CN=Stand-in document signer", signer.public, "CN=Stand-in CSCA", csca.private)
        val sha256 = MessageDigest.getInstance("SHA-256")
        val tags = dataGroups.keys.map(LDSFileUtil::lookupTagByDataGroupNumber).toIntArray()
        files[EF_COM] = COMFile("1.7", "4.0.0", tags).encoded
        dataGroups.forEach { (number, bytes) -> files[LDSFileUtil.lookupFIDByDataGroupNumber(number).toInt()] = bytes }
        files[EF_SOD] = SODFile(
            "SHA-256", "SHA256withECDSA", dataGroups.mapValues { sha256.digest(it.value) }, signer.private, signerCertificate,
        ).encoded
    }

    override fun transmit(command: CommandAPDU): ResponseAPDU {
        val current = session
        return when {
            command.cla and 0x0C == 0x0C -> current?.answer(command) ?: status(SW_SECURITY_STATUS)
            command.ins == INS_SELECT && command.p1 == 0x04 -> {
                session = null
                status(if (command.data.contentEquals(AID)) SW_OK else SW_NOT_FOUND)
            }
            command.ins == INS_GET_CHALLENGE -> {
                session = null
                val rndIc = ByteArray(8).also(random::nextBytes)
                challenge = rndIc
                ResponseAPDU(rndIc + sw(SW_OK))
            }
            command.ins == INS_MUTUAL_AUTHENTICATE -> mutualAuthenticate(command.data)
            else -> status(SW_SECURITY_STATUS)
        }
    }

    /** BAC: checks the reader's cryptogram with the MRZ keys, answers its own and starts secure messaging. */
    private fun mutualAuthenticate(data: ByteArray): ResponseAPDU {
        val rndIc = challenge ?: return status(SW_CONDITIONS)
        challenge = null
        if (data.size != 40 || !mac(bacMac, data.copyOfRange(0, 32)).contentEquals(data.copyOfRange(32, 40))) {
            return status(SW_AUTHENTICATION_FAILED)
        }
        val s = crypt(Cipher.DECRYPT_MODE, bacEnc, data.copyOfRange(0, 32))
        if (!s.copyOfRange(8, 16).contentEquals(rndIc)) return status(SW_AUTHENTICATION_FAILED)
        val rndIfd = s.copyOfRange(0, 8)
        val kIc = ByteArray(16).also(random::nextBytes)
        val answer = crypt(Cipher.ENCRYPT_MODE, bacEnc, rndIc + rndIfd + kIc)
        val sessionSeed = ByteArray(16) { (kIc[it].toInt() xor s[16 + it].toInt()).toByte() }
        val ssc = ByteBuffer.wrap(rndIc.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8)).long
        session = Session(Util.deriveKey(sessionSeed, Util.ENC_MODE), Util.deriveKey(sessionSeed, Util.MAC_MODE), ssc)
        return ResponseAPDU(answer + mac(bacMac, answer) + sw(SW_OK))
    }

    /**
     * SELECT under secure messaging ignores P1 and P2 and looks up any 2-byte command data as a
     * file identifier among this chip's files. ISO 7816-4 instead lets P1 choose how the data is
     * read, for example as a DF name or a path.
     */
    private fun select(fid: ByteArray?): Pair<ByteArray, Int> {
        selected = fid?.takeIf { it.size == 2 }?.let { files[(it[0].toInt() and 0xFF) shl 8 or (it[1].toInt() and 0xFF)] }
        return ByteArray(0) to if (selected != null) SW_OK else SW_NOT_FOUND
    }

    private fun readBinary(offset: Int, length: Int): Pair<ByteArray, Int> {
        val file = selected ?: return ByteArray(0) to SW_NO_EF
        if (offset > file.size) return ByteArray(0) to SW_WRONG_OFFSET
        return file.copyOfRange(offset, minOf(file.size, offset + length)) to SW_OK
    }

    /** Secure messaging of ICAO 9303-11 with the BAC session keys and send sequence counter. */
    private inner class Session(val enc: SecretKey, val macKey: SecretKey, var ssc: Long) {

        fun answer(command: CommandAPDU): ResponseAPDU {
            val objects = HashMap<Int, ByteArray>()
            TLVInputStream(ByteArrayInputStream(command.data)).use { input ->
                while (input.available() > 0) {
                    val tag = input.readTag()
                    input.readLength()
                    objects[tag] = input.readValue()
                }
            }
            val header = byteArrayOf(command.cla.toByte(), command.ins.toByte(), command.p1.toByte(), command.p2.toByte())
            val do87 = objects[0x87]?.let { tlv(0x87, it) } ?: ByteArray(0)
            val do97 = objects[0x97]?.let { tlv(0x97, it) } ?: ByteArray(0)
            ssc++
            if (!mac(macKey, counter() + Util.pad(header, 8) + do87 + do97).contentEquals(objects[0x8E])) {
                session = null
                return status(SW_SM_OBJECTS)
            }
            val data = objects[0x87]?.let { Util.unpad(crypt(Cipher.DECRYPT_MODE, enc, it.copyOfRange(1, it.size))) }
            val le = objects[0x97]?.fold(0) { value, byte -> value shl 8 or (byte.toInt() and 0xFF) } ?: 0
            val (answer, sw) = when (command.ins) {
                INS_SELECT -> select(data)
                // The low 15 bits of P1 and P2 form the offset into the selected file, so P1=0x81
                // with P2=0x10 reads from offset 0x110. ISO 7816-4 instead treats a P1 with bit 8
                // set as a short EF identifier and takes the offset from P2 alone. Short EF
                // identifiers are not read here.
                INS_READ_BINARY -> readBinary((command.p1 and 0x7F) shl 8 or command.p2, if (le == 0) 256 else le)
                else -> ByteArray(0) to SW_INS_NOT_SUPPORTED
            }
            ssc++
            val answer87 = if (answer.isEmpty()) ByteArray(0) else tlv(0x87, byteArrayOf(1) + crypt(Cipher.ENCRYPT_MODE, enc, Util.pad(answer, 8)))
            val answer99 = tlv(0x99, sw(sw))
            return ResponseAPDU(answer87 + answer99 + tlv(0x8E, mac(macKey, counter() + answer87 + answer99)) + sw(SW_OK))
        }

        private fun counter() = ByteBuffer.allocate(8).putLong(ssc).array()
    }

    /**
     * Opening and closing only change the state flag. No reader or card is connected, unlike
     * scuba's services over a real reader.
     */
    override fun open() {
        state = SESSION_STARTED_STATE
    }

    override fun isOpen(): Boolean = state == SESSION_STARTED_STATE

    /**
     * The ATR is always empty here, whereas a service over a real card reports the bytes the card
     * answered on reset.
     */
    override fun getATR(): ByteArray = ByteArray(0)

    override fun close() {
        state = SESSION_STOPPED_STATE
    }

    override fun isConnectionLost(e: Exception): Boolean = false

    private companion object {
        val AID = byteArrayOf(0xA0.toByte(), 0x00, 0x00, 0x02, 0x47, 0x10, 0x01)
        const val EF_COM = 0x011E
        const val EF_SOD = 0x011D
        const val INS_SELECT = 0xA4
        const val INS_GET_CHALLENGE = 0x84
        const val INS_MUTUAL_AUTHENTICATE = 0x82
        const val INS_READ_BINARY = 0xB0
        const val SW_OK = 0x9000
        const val SW_AUTHENTICATION_FAILED = 0x6300
        const val SW_WRONG_OFFSET = 0x6B00
        const val SW_NOT_FOUND = 0x6A82
        const val SW_NO_EF = 0x6986
        const val SW_SECURITY_STATUS = 0x6982
        const val SW_CONDITIONS = 0x6985
        const val SW_SM_OBJECTS = 0x6988
        const val SW_INS_NOT_SUPPORTED = 0x6D00
        val BC = BouncyCastleProvider()

        fun sw(sw: Int) = byteArrayOf((sw shr 8).toByte(), sw.toByte())

        fun status(sw: Int) = ResponseAPDU(sw(sw))

        fun tlv(tag: Int, value: ByteArray): ByteArray = ByteArrayOutputStream().apply {
            write(tag)
            when {
                value.size < 0x80 -> write(value.size)
                value.size < 0x100 -> { write(0x81); write(value.size) }
                else -> { write(0x82); write(value.size shr 8); write(value.size and 0xFF) }
            }
            write(value)
        }.toByteArray()

        fun crypt(mode: Int, key: SecretKey, data: ByteArray): ByteArray =
            Cipher.getInstance("DESede/CBC/NoPadding").apply { init(mode, key, IvParameterSpec(ByteArray(8))) }.doFinal(data)

        /** ISO 9797-1 MAC algorithm 3 over the data padded by method 2. */
        fun mac(key: SecretKey, data: ByteArray): ByteArray =
            Mac.getInstance("ISO9797Alg3Mac", BC).apply { init(key) }.doFinal(Util.pad(data, 8))

        fun keyPair(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

        fun certificate(subject: String, key: PublicKey, issuer: String, signingKey: PrivateKey): X509Certificate {
            val now = System.currentTimeMillis()
            val day = 24L * 60 * 60 * 1000
            // Certificates are built here with no extensions. ICAO 9303-12 requires key usage in
            // them, and basic constraints in the CSCA certificate.
            val holder = JcaX509v3CertificateBuilder(
                X500Name(issuer), BigInteger(64, SecureRandom()), Date(now - day), Date(now + 365 * day), X500Name(subject), key,
            ).build(JcaContentSignerBuilder("SHA256withECDSA").build(signingKey))
            return JcaX509CertificateConverter().getCertificate(holder)
        }

        fun faceDataGroup(jpeg: ByteArray): ByteArray {
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, size)
            val image = FaceImageInfo(
                Gender.UNSPECIFIED, FaceImageInfo.EyeColor.UNSPECIFIED, 0, FaceImageInfo.HAIR_COLOR_UNSPECIFIED,
                FaceImageInfo.EXPRESSION_UNSPECIFIED.toInt(), intArrayOf(0, 0, 0), intArrayOf(0, 0, 0),
                FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, FaceImageInfo.IMAGE_COLOR_SPACE_RGB24, FaceImageInfo.SOURCE_TYPE_UNSPECIFIED,
                0, 0, emptyArray(), size.outWidth, size.outHeight, ByteArrayInputStream(jpeg), jpeg.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG,
            )
            return DG2File(listOf(FaceInfo(listOf(image)))).encoded
        }
    }
}
