package com.microblink.blinkcard.view.ocrResult;

import androidx.annotation.NonNull;

import com.microblink.blinkcard.metadata.ocr.DisplayableOcrResult;
import com.microblink.blinkcard.view.viewfinder.IDetectionView;

/**
 * Interface for a detection view that visualises OCR results.
 */
public interface IOcrResultView extends IDetectionView {

    /**
     * Method which tells UI that a new OCR result should be visualised
     * @param DisplayableOcrResult - Displayable recognition result which should be visualised
     */
    void setOcrResult(@NonNull DisplayableOcrResult DisplayableOcrResult);

    /**
     * Takes a displayable OCR result to visualise, like setOcrResult; the result must not be null.
     */
    void addOcrResult(@NonNull DisplayableOcrResult DisplayableOcrResult);
}
