// Stand-in for the document-scan SDK's doc-finder overlay (draws the engine's corners; no engine here).
package ixrerex.document

import com.ixrerex.core.MobileContext
import com.ixrerex.core.overlay.Overlay

class DocFinderOverlay(val mobileContext: MobileContext) : Overlay
