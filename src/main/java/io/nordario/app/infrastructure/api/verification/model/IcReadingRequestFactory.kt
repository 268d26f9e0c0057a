/*
 * Builds the multipart payload for a driver's licence IC reading. Each licence field becomes a
 * text request body keyed by its form name, and fields with no value are left out. The optional
 * selfie becomes a JPEG form-data part. Both parts are returned together in one
 * IcReadingRequestParameter.
 */
package io.nordario.app.infrastructure.api.verification.model

import io.nordario.app.domain.extension.format
import io.nordario.app.domain.model.DriversLicenseIc
import io.nordario.app.infrastructure.SupportMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal object IcReadingRequestFactory {
    /**
     * A null value gives a Param with a null body. createIcReadingParameter later drops such
     * Params, so absent fields are never sent.
     */
    fun createTextPart(value: String?, key: String) =
        Param(key, value?.toRequestBody(SupportMediaType.multipart))

    fun createIcReadingParameter(driversLicense: DriversLicenseIc): IcReadingRequestParameter {
        // The filter removes null bodies before the map step, so the !! cannot throw. The map
        // holds only the fields that are present.
        val params =
            listOf(
                    createTextPart(driversLicense.issueDate.format(), "issue_date"),
                    createTextPart(driversLicense.expireDate.format(), "expiration_date"),
                    createTextPart(driversLicense.nameJson, "name"),
                    createTextPart(driversLicense.nameKana, "name_kana"),
                    createTextPart(driversLicense.aliasNameJson, "alias_name"),
                    createTextPart(driversLicense.callName, "call_name"),
                    createTextPart(driversLicense.birthDate?.format(), "birth"),
                    createTextPart(driversLicense.addressJson, "address"),
                    createTextPart(driversLicense.number, "number"))
                .filter { it.value != null }
                .map { it.key to it.value!! }
                .toMap()
        // A null selfie adds no image part. An empty byte array still produces a "selfie" part,
        // but with an empty body.
        val image = driversLicense.selfie?.let {
            MultipartBody.Part.createFormData(
                "selfie",
                "selfie.jpg",
                (if (it.isEmpty()) byteArrayOf() else it).toRequestBody(
                    SupportMediaType.jpegImage,
                )
            )
        }

        return IcReadingRequestParameter(params, image)
    }
}
