// Stand-in for the document-scan SDK's barcode engine client (native vision library, not available
// here): it reads no barcode.
package ixrerex.barcode_vision

import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient

class BarcodeVisionExtractionClient(val mobileContext: MobileContext) : ExtractionClient {
    override fun release() {}
}
