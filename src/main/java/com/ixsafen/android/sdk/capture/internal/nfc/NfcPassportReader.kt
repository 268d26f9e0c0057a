package com.ixsafen.android.sdk.capture.internal.nfc

import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.icao.COMFile

/**
 * Reads a passport's chip with JMRTD: BAC with the MRZ's access key (the document number field, the
 * date of birth and the date of expiry, each with its check digit), then the data groups EF.COM lists
 * but DG3 and DG4 (fingerprints and irises, which only EAC opens).
 */
internal class NfcPassportReader(private val nfcKey: String) {

    fun read(isoDep: IsoDep): NfcPassportExtraction {
        val card = IsoDepCardService(isoDep)
        try {
            val service = PassportService(
                card, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, true,
            )
            service.open()
            service.sendSelectApplet(false)
            service.doBAC(BACKey(nfcKey.substring(0, 9), nfcKey.substring(10, 16), nfcKey.substring(17, 23)))
            val numbers = LDSFileUtil.getDataGroupNumbers(COMFile(service.getInputStream(PassportService.EF_COM))) - setOf(3, 4)
            return NfcPassportExtraction(
                numbers.associateWith { service.getInputStream(LDSFileUtil.lookupFIDByDataGroupNumber(it)).use { file -> file.readBytes() } },
            )
        } finally {
            card.close()
        }
    }

    /** scuba's CardService over the tag's IsoDep (an IOException of the tag ends the read as any failure does). */
    private class IsoDepCardService(private val isoDep: IsoDep) : CardService() {
        override fun open() = isoDep.connect()
        override fun isOpen() = isoDep.isConnected
        override fun transmit(command: CommandAPDU) = ResponseAPDU(isoDep.transceive(command.bytes))
        override fun getATR(): ByteArray? = isoDep.historicalBytes
        override fun close() = isoDep.close()
        override fun isConnectionLost(e: Exception) = e is TagLostException
    }
}
