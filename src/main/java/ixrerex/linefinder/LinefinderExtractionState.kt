package ixrerex.linefinder

import com.ixrerex.core.extraction.ExtractionUpdateState

// Extraction update state that takes its id from the shared state counter
class LinefinderExtractionState : ExtractionUpdateState() {

    /**
     * stateId takes the next value from the shared ExtractionUpdateState counter once, when the
     * companion is first loaded.
     */
    companion object {

        val instance = LinefinderExtractionState()
        var stateId = ExtractionUpdateState.id.getAndIncrement()
    }
}
