/*
 * Reads a passport machine-readable zone from a bitmap with Tesseract OCR. initialize must run
 * before recognize: it copies the trained data and user patterns from app assets into
 * dataDir/tessdata when absent, then starts the engine limited to uppercase letters, digits and
 * '<'. recognize gathers every symbol's suspect variants grouped by text line and keeps lines of
 * exactly 44 symbols. It then fills an MrzParser candidate position by position with the first
 * variant allowed at that position. The second line is checked with MrzValidator, and a passing
 * result reaches the callback as an MrzOcrResult; otherwise the callback gets null.
 */
package io.nordario.app.verification.shooting.detector.ocr

import android.app.Application
import android.graphics.Bitmap
import com.googlecode.tesseract.android.TessBaseAPI
import io.nordario.app.domain.model.MrzInfo
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.shooting.detector.ocr.MachineReadableTravelDocument.CharType
import java.io.File
import java.io.FileOutputStream

class MrzOcrReader(
    private val dataDir: File,
    private val tessBaseApi: TessBaseAPI,
    private val mrzCalculator: MrzValidator
) {

    /**
     * Uses a new engine and the MrzValidator object as the checker.
     */
    constructor(dataDir: File) : this(dataDir, TessBaseAPI(), MrzValidator)

    /** The OCR engine, which the passport screen ends once the face page is accepted. */
    val recognizer: TessBaseAPI get() = tessBaseApi

    /**
     * Copying comes first because init below loads eng.traineddata from dataDir/tessdata; the path
     * passed to init ends with a separator.
     */
    fun initialize(context: Application) {
        copyTrainedData(context)
        tessBaseApi.apply {
            init("$dataDir${File.separator}", "eng", TessBaseAPI.OEM_TESSERACT_ONLY)
            setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO_OSD)
            // Clear out the blacklist chars that can be set from a file.
            setVariable(TessBaseAPI.VAR_CHAR_BLACKLIST, "")
            // Set the new whitelist characters.
            setVariable(TessBaseAPI.VAR_CHAR_WHITELIST, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789<")
            // Keeps the alternative choices for each symbol, which recognize reads through
            // symbolChoicesAndConfidence.
            setVariable(TessBaseAPI.VAR_SAVE_BLOB_CHOICES, "T")
        }
    }

    /**
     * Copies each asset only when its target file is missing, so files already on disk are left as
     * they are. If the tessdata directory can't be made, it returns without copying either file.
     */
    private fun copyTrainedData(context: Application) {
        val existingTrainedData = File("$dataDir/tessdata/eng.traineddata")
        val existingPatterns = File("$dataDir/tessdata/eng.user-patterns")

        val tessdataMissing = !existingTrainedData.exists()
        val patternsMissing = !existingPatterns.exists()

        val tessDataDir = File("$dataDir/tessdata")
        if (tessdataMissing) {
            if (!tessDataDir.exists() && !tessDataDir.mkdirs()) {
                Timber.e("Couldn't make directory $tessDataDir")
                return
            }

            context.assets.open("tessdata/eng.traineddata").use { input ->
                FileOutputStream(existingTrainedData).use { output ->
                    input.copyTo(output)
                    output.close()
                    input.close()
                }
            }
        }

        if (patternsMissing) {
            context.assets.open("tessdata/eng.user-patterns").use { input ->
                FileOutputStream(existingPatterns).use { output ->
                    input.copyTo(output)
                    output.close()
                    input.close()
                }
            }
        }
    }

    /**
     * Runs on the calling thread and calls the callback before returning, with null whenever no
     * valid MRZ is read.
     */
    fun recognize(bitmap: Bitmap, callback: (MrzOcrResult?) -> Unit) {
        val startTime = System.currentTimeMillis()
        tessBaseApi.setImage(bitmap)
        // Get recognized lines.
        // Inside a line - list containing each character.
        // Inside a char - list containing each suspect variant
        val recognizedText = tessBaseApi.utF8Text
        // A null or empty text result skips the symbol walk and yields no lines.
        val lineList: List<List<List<Char>>> = if (recognizedText.isNullOrEmpty()) {
            emptyList()
        } else {
            val iterator = tessBaseApi.resultIterator
            if (iterator == null) {
                emptyList()
            } else {
                iterator.begin()
                val lines = ArrayList<List<List<Pair<Char, Double>>>>()
                var currentLine = ArrayList<List<Pair<Char, Double>>>()
                // Walks symbol by symbol; a line is flushed only at the start of a new text line
                // and only if it holds symbols, so the first symbol never yields an empty line.
                do {
                    // A new text line starts here
                    if (iterator.isAtBeginningOf(TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE) && currentLine.isNotEmpty()) {
                        lines.add(currentLine)
                        currentLine = ArrayList()
                    }
                    // Suspect variants of the current symbol and their probabilities
                    val choices = iterator.symbolChoicesAndConfidence!!
                        .map { it.first to it.second }
                        .filter { it.first.isNotEmpty() }
                        .map { (choice, confidence) -> choice.toCharArray().first() to confidence }
                    currentLine.add(choices)
                } while (iterator.next(TessBaseAPI.PageIteratorLevel.RIL_SYMBOL))
                iterator.delete()
                // The last line has no following line start to flush it, so it is added here.
                if (currentLine.isNotEmpty()) {
                    lines.add(currentLine)
                }
                // Confidences are dropped; the variants keep the order Tesseract returned, and
                // that order decides which variant wins later.
                lines.map { line -> line.map { choices -> choices.map { it.first } } }
            }
        }

        if(lineList.isEmpty()) {
            callback(null)
            return
        }

        // Positions that no variant fills keep the candidate's initial content.
        val mrzCandidate = MrzParser()
        // Passport MRZ: two lines of 44 characters
        val possibleMRZLines = lineList.filter {
            it.size == 44
        }.chunked(2)
        // The first pair is read: index is its line (0 or 1), mrzLines that line's symbols.
        possibleMRZLines.firstOrNull().orEmpty().forEachIndexed { index, mrzLines ->
            if(index == 1) {
                // Before the second line is filled, positions 2 to 4 of the first line are joined
                // into mrzText; for example, "P<USA..." gives "USA", which makes the document
                // number numeric only and switches the optional data to its own layout.
                val possibleCountryCode = (2..4).map { mrzCandidate.lines[0][it] }.joinToString("")
                mrzCandidate.mrzText = possibleCountryCode
            }

            mrzLines.forEachIndexed { charIndex, charList ->
                if (index < 2 && charIndex < 44 && charList.isNotEmpty()) {
                    val format = mrzCandidate.format
                    // Which characters are allowed at this position
                    val charType = if (index == 0) {
                        when (charIndex) {
                            0 -> CharType.documentType
                            1 -> CharType.documentTypeAdditional
                            2 -> CharType.countryCode1
                            3 -> CharType.countryCode2
                            4 -> CharType.countryCode3
                            else -> CharType.alphabet
                        }
                    } else when {
                        charIndex in format.documentNumberRange ->
                            if (mrzCandidate.mrzText == "USA") CharType.numeric else CharType.both
                        charIndex == format.birthMonthLeftIndex || charIndex == format.expiryMonthLeftIndex ->
                            CharType.monthLeft
                        charIndex == format.birthDateLeftIndex || charIndex == format.expiryDateLeftIndex ->
                            CharType.dateLeft
                        charIndex == format.documentNumberCheckDigit || charIndex == format.birthDateCheckDigit ||
                                charIndex == format.expiryDateCheckDigit || charIndex == format.compositeCheckDigit ->
                            CharType.numeric
                        charIndex in format.birthDateRange -> CharType.numeric
                        charIndex in format.expiryDateRange -> CharType.numeric
                        charIndex == format.nationalityIndex1 -> CharType.countryCode1
                        charIndex == format.nationalityIndex2 -> CharType.countryCode2
                        charIndex == format.nationalityIndex3 -> CharType.countryCode3
                        charIndex in format.sexRange -> CharType.sex
                        charIndex in format.optionalDataRange ->
                            if (mrzCandidate.mrzText == "USA") {
                                when (charIndex) {
                                    in format.usaNumericRange1 -> CharType.numeric
                                    in format.usaNumericRange2 -> CharType.numeric
                                    format.usaSeparatorIndex -> CharType.separator
                                    else -> CharType.optionalCheckDigit
                                }
                            } else {
                                CharType.optionalData
                            }
                        charIndex == format.optionalDataCheckDigit -> CharType.optionalCheckDigit
                        else -> CharType.both
                    }

                    // For these types, if either of the first two variants is '<', the filler is
                    // written even when another char ranks first; for example, variants 'K' then
                    // '<' give '<'.
                    if ((charType == CharType.optionalData || charType == CharType.documentTypeAdditional) &&
                        charList.size >= 2 && (charList[0] == '<' || charList[1] == '<')
                    ) {
                        mrzCandidate.lines[index][charIndex] = '<'
                    } else {
                        // Take the first suspect variant that fits the position
                        for (candidate in charList) {
                            val accepted: Char? = when (charType) {
                                // The type and separator positions are forced to 'P' and '<'
                                // whatever was read.
                                CharType.documentType -> 'P'
                                CharType.separator -> '<'
                                CharType.monthLeft -> candidate.takeIf { it in format.monthLeftChars }
                                CharType.dateLeft -> candidate.takeIf { it in format.dateLeftChars }
                                CharType.sex -> candidate.takeIf { it in format.sexChars }
                                CharType.numeric -> candidate.takeIf { MrzParser.isNumeric(it) }
                                // Accepts anything MrzParser.isNumeric rejects, '<' included.
                                CharType.alphabet -> candidate.takeIf { !MrzParser.isNumeric(it) }
                                CharType.optionalData, CharType.documentTypeAdditional, CharType.both -> candidate
                                CharType.countryCode1, CharType.countryCode2, CharType.countryCode3 ->
                                    candidate.takeIf { MrzParser.isCountryCodeChar(it) }
                                CharType.optionalCheckDigit ->
                                    candidate.takeIf { it == '<' || MrzParser.isNumeric(it) }
                                else -> null
                            }
                            if (accepted != null) {
                                mrzCandidate.lines[index][charIndex] = accepted
                                break
                            }
                        }
                    }
                }
            }
        }

        val line1 = mrzCandidate.lines[0].joinToString("")
        val line2 = mrzCandidate.lines[1].joinToString("")
        // Only the second line is checked; the non-short-circuit `and` runs all five checks even
        // after one fails.
        val mrzValid = mrzCalculator.validateField(line2, MrzValidator.documentNumberRange) and
                mrzCalculator.validateField(line2, MrzValidator.birthDateRange) and
                mrzCalculator.validateField(line2, MrzValidator.expiryDateRange) and
                mrzCalculator.validateOptionalComposite(line2) and
                mrzCalculator.validatePassport(line2)

        val mrzInfo: MrzInfo? = if (mrzValid) {
            // The engine's image and results are cleared only once a valid MRZ is found.
            tessBaseApi.clear()

            //document number, date of birth, expiry date
            MrzInfo.factory(
                mrzCalculator.extractField(line2, MrzValidator.documentNumberRange),
                mrzCalculator.extractField(line2, MrzValidator.birthDateRange),
                mrzCalculator.extractField(line2, MrzValidator.expiryDateRange)
            )
        } else null

        // MrzInfo.factory returns a nullable value, so a valid line can still end in a null
        // callback.
        if (mrzInfo == null) {
            callback(null)
            return
        } else {
            val ocrResult = MrzOcrResult(bitmap, mrzInfo)
            // The logged time spans setImage through validation and is logged only on success.
            val endTime = System.currentTimeMillis()
            Timber.d("ocrResult tessBaseApi ocr: ${endTime - startTime}")
            callback(ocrResult)
        }

    }

}
