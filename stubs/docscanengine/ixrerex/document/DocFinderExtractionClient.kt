// Stand-in for the document-scan SDK's doc-finder engine client (native corner detection, not
// available here): it holds the corner model the plugin loaded and finds nothing.
package ixrerex.document

import com.ixrerex.core.MobileContext
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.docfinder.DocFinderPlugin

class DocFinderExtractionClient(val mobileContext: MobileContext) : ExtractionClient {
    val model = mobileContext.controller.dataManager.get(CDNFeatureModel::class.java).get(DocFinderPlugin.CORNER_DETECTION_MODEL)

    override fun release() {}
}
