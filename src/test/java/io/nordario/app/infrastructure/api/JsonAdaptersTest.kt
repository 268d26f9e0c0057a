/*
 * Builds a Moshi with no extra adapters and asks it for adapters of response classes, checking
 * reading, writing and error messages. Unknown keys are skipped and input key order doesn't
 * matter, output uses the snake_case names in declaration order, a missing required key is
 * reported with both names, and nested processes and specs with string enums are decoded.
 */
package io.nordario.app.infrastructure.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.misc.model.ForceUpdateResponse
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written adapters, found by Moshi through the generated-adapter naming. */
@RunWith(RobolectricTestRunner::class)
class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun forceUpdateResponseRoundTrips() {
        val adapter = moshi.adapter(ForceUpdateResponse::class.java)
        // The expected output puts required_version before update_url and drops the extra key,
        // while the input has the two reversed plus "extra".
        val json = """{"required_version":"1.2.3","update_url":"https://example.com/app"}"""
        val response = adapter.fromJson("""{"update_url":"https://example.com/app","extra":1,"required_version":"1.2.3"}""")!!
        assertEquals(ForceUpdateResponse("1.2.3", "https://example.com/app"), response)
        assertEquals(json, adapter.toJson(response))
    }

    @Test
    fun missingRequiredPropertyNamesTheJsonKey() {
        val adapter = moshi.adapter(ForceUpdateResponse::class.java)
        val e = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"required_version":"1.2.3"}""") }
        // The message names the Kotlin property, its JSON key, and the path $, meaning the
        // document root.
        assertEquals("Required value 'updateUrl' (JSON name 'update_url') missing at $", e.message)
    }

    @Test
    fun submissionResponseReadsProcessesAndSpec() {
        // The strings "nordario_id_document_shooting", "drivers_license" and "pin_0" must map onto
        // the enum constants of the response model.
        val json = """{"id":"s1","processes":[{"id":"p1","type":"nordario_id_document_shooting",
            "requirements":["type","front_back"],"spec":{"id_documents":[{"type":"drivers_license","label":"DL",
            "option":{"information_on_bearer_required":true,"requirements":["pin_0"]}}]}}]}"""
        val response = moshi.adapter(VerificationSubmissionResponse::class.java).fromJson(json)!!
        val process = response.processes.single()
        assertEquals("p1", process.id)
        // Both requirement strings are read, so there are two entries.
        assertEquals(2, process.requirements!!.size)
        val idDocument = process.spec!!.idDocuments!!.single()
        assertEquals(VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.DriversLicense, idDocument.type)
        assertEquals(true, idDocument.option!!.informationOnBearerRequired)
    }
}
