/*
 * Runs a multi-output image model on a bitmap and turns its outputs into a ClassificationResult.
 * classify loads the bitmap into the inherited input buffer, then runInference fills the
 * preallocated output arrays and wraps them. The latest result is kept in classification and
 * exposed through result. The output map is created once and reused for every run.
 */
package ixrerex.df

import android.graphics.Bitmap
import android.os.SystemClock
import com.ixrerex.commons.log.Log
import com.ixrerex.core.cdn.CDNEncryptedEntry
import java.util.LinkedHashMap

class DocumentClassifier @Throws(Exception::class) constructor(
    cdnEncryptedEntry: CDNEncryptedEntry,
    device: BaseClassifier.Device,
    numThreads: Int,
    inputImageSizeX: Int = 224,
    inputImageSizeY: Int = 224,
    modelInitTimeout: Long
) : BaseClassifier(cdnEncryptedEntry, device, numThreads, inputImageSizeX, inputImageSizeY, modelInitTimeout) {

    companion object {
        private val TAG = DocumentClassifier::class.java.simpleName
    }
    /**
     * Keyed by model output index. Each value is a one-row array whose FloatArray the interpreter
     * writes into in place.
     */
    private val outputs: MutableMap<Int, Any> = LinkedHashMap()
    private var classification: ClassificationResult = ClassificationResult()
    val result
        get() = classification

    override fun getOutputCount() = 4

    /**
     * The returned result is the one runInference just stored, so the bitmap must be loaded before
     * inference runs.
     */
    fun classify(bitmap: Bitmap): ClassificationResult {
        loadInput(bitmap)

        // make prediction
        val begin = SystemClock.uptimeMillis()
        runInference()
        // Logs elapsed milliseconds of inference only, excluding input loading.
        Log.v("Timecost to run model inference: " + (SystemClock.uptimeMillis() - begin))
        return result
    }

    init {
        setMode(BaseClassifier.Mode.CLASSIFICATION)
        // Sizes must match the label arrays: 2 for side and 4 for id type. Otherwise maxEntry
        // returns null and the label is empty.
        outputs[0] = arrayOf(FloatArray(2))
        outputs[1] = arrayOf(FloatArray(176))
        outputs[2] = arrayOf(FloatArray(4))
    }

    /**
     * With no interpreter, nothing is written and the result is built from whatever the output
     * arrays already hold.
     */
    override fun runInference() {
        interpreter?.runForMultipleInputsOutputs(arrayOf(inputBuffer), outputs)
        val sideConfidences = (outputs[0] as Array<*>)[0] as FloatArray
        val countryConfidences = (outputs[1] as Array<*>)[0] as FloatArray
        val idTypeConfidences = (outputs[2] as Array<*>)[0] as FloatArray
        // The result holds the same arrays as outputs, so the next run overwrites the confidences
        // of any earlier result.
        classification = ClassificationResult(
            countryConfidences = countryConfidences,
            idTypeConfidences = idTypeConfidences,
            sideConfidences = sideConfidences
        )
        Log.d(TAG, "Country: ${classification.country.label}; conf: ${classification.countryConfidences.joinToString()}")
        Log.d(TAG, "IdType: ${classification.idType.label}; conf: ${classification.idTypeConfidences.joinToString()}")
        Log.d(TAG, "Side: ${classification.side.label}; conf: ${classification.sideConfidences.joinToString()}")
    }
}
