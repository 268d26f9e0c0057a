/*
 * Describes the JSON body of a verification submission as Moshi-annotated classes and converts it
 * into the domain VerificationSubmission. Moshi maps snake_case wire names through @Json onto
 * nested data classes and enums. The top-level toModel then walks every process and hands each
 * enum and ID document to its own toModel. Each enum conversion looks up the domain constant with
 * the same Kotlin name, so the two enum sets must stay in step. Missing optional lists and flags
 * become empty lists or false, while a missing spec stays null.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.nordario.app.domain.model.VerificationSubmission

@JsonClass(generateAdapter = true)
data class VerificationSubmissionResponse(
  @Json(name = "id") val id: String,
  @Json(name = "processes") val processes: List<Process>
) {
  /**
   * requirements and spec may be absent from the JSON, but type must match one of the ProcessType
   * wire names or Moshi's enum decoding fails.
   */
  @JsonClass(generateAdapter = true)
  data class Process(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: ProcessType,
    @Json(name = "requirements") val requirements: List<Requirement>?,
    @Json(name = "spec") val spec: Spec?
  ) {
    /**
     * All five fields are nullable so the server may send any subset. The top-level toModel
     * collapses the three document lists into a single idDocuments list.
     */
    @JsonClass(generateAdapter = true)
    data class Spec(
      @Json(name = "id_documents") val idDocuments: List<IdDocument>?,
      @Json(name = "individual_number_documents") val individualNumberDocuments: List<IdDocument>?,
      @Json(name = "providers") val providers: List<IdDocument>?,
      @Json(name = "supplemental_documents") val subDocuments: List<String>?,
      @Json(name = "individual_number_submission") val individualNumberSubmission: Boolean?
    ) {
      @JsonClass(generateAdapter = true)
      data class IdDocument(
        @Json(name = "type") val type: IdDocumentType,
        @Json(name = "label") val label: String,
        @Json(name = "option") val option: Option?
      ) {

        enum class IdDocumentType {
          @Json(name = "drivers_license") DriversLicense,
          @Json(name = "passport") Passport,
          @Json(name = "individual_number_card") IndividualNumberCard,
          @Json(name = "residence_card") ResidenceCard,
          @Json(name = "special_permanent_resident_certificate") SpecialPermanentResidentCertificate,
          @Json(name = "basic_resident_registration_card") BasicResidentRegistrationCard,
          @Json(name = "driving_history_certificate") DrivingHistoryCertificate,
          @Json(name = "health_insurance_card") HealthInsuranceCard,
          @Json(name = "notification_card") IndividualNumberNotificationCard,
          @Json(name = "residence_certificate") ResidenceCertificate,
          @Json(name = "mufg") MufgOAuth;

          companion object

          /**
           * Converts by constant name, not by wire name. For example, "mufg" decodes to MufgOAuth,
           * which then needs a domain constant named MufgOAuth, or valueOf throws
           * IllegalArgumentException.
           */
          fun toModel(): io.nordario.app.domain.model.IdDocumentType {
            return io.nordario.app.domain.model.IdDocumentType.valueOf(name)
          }
        }

        @JsonClass(generateAdapter = true)
        data class Option(
          @Json(name = "information_on_bearer_required") val informationOnBearerRequired: Boolean?,
          @Json(name = "requirements") val requirements: List<Requirement>?
        ) {
          enum class Requirement {
            @Json(name = "pin_0") PIN_0,
            @Json(name = "pin_1") PIN_1,
            @Json(name = "pin_2") PIN_2;

            /**
             * valueOf throws IllegalArgumentException when the domain OptionRequirement has no
             * constant with the same name.
             */
            fun toModel(): VerificationSubmission.Process.OptionRequirement {
              return VerificationSubmission.Process.OptionRequirement.valueOf(name)
            }
          }
        }

        /**
         * An absent option stays null, but a present option with no requirements list gets an
         * empty list. informationOnBearerRequired passes through still nullable.
         */
        fun toModel(): VerificationSubmission.Process.Spec.IdDocument {
          return VerificationSubmission.Process.Spec.IdDocument(
            type = type.toModel(),
            label = label,
            option = option?.let {
              VerificationSubmission.Process.Spec.IdDocument.Option(
                informationOnBearerRequired = it.informationOnBearerRequired,
                requirements = it.requirements?.map { v -> v.toModel() } ?: emptyList()
              )
            }
          )
        }
      }
    }

    enum class ProcessType {
      @Json(name = "nordario_id_document_shooting") NORDARIO_ID_DOCUMENT_SHOOTING,
      @Json(name = "nordario_selfie_shooting") NORDARIO_SELFIE_SHOOTING,
      @Json(name = "nordario_ic_chip_reading") NORDARIO_IC_CHIP_READING,
      @Json(name = "nordario_jpki") NORDARIO_JPKI,
      @Json(name = "tis_jpki") TIS_JPKI,
      @Json(name = "nordario_residence_card_ic_chip_reading") NORDARIO_RESIDENCE_CARD_IC_CHIP_READING,
      @Json(name = "nordario_individual_number_document_shooting") NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING,
      @Json(name = "nordario_supplemental_document_shooting") NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING,
      @Json(name = "nordario_federation") NORDARIO_FEDERATION,
      @Json(name = "jallelor_selfie_shooting") JALLELOR_SELFIE_SHOOTING,
      @Json(name = "kinegram_ic_chip_reading") KINEGRAM_IC_CHIP_READING;

      /**
       * Depends on the domain ProcessType having an identically named constant for each of these
       * values, or valueOf throws.
       */
      fun toModel(): VerificationSubmission.Process.ProcessType {
        return VerificationSubmission.Process.ProcessType.valueOf(name)
      }
    }

    enum class Requirement {
      @Json(name = "type") TYPE,
      @Json(name = "front_back") FRONT_BACK,
      @Json(name = "thickness") THICKNESS,
      @Json(name = "randomness") RANDOMNESS,
      @Json(name = "face") FACE,
      @Json(name = "id_selfie") ID_SELFIE,
      @Json(name = "data") DATA;

      /**
       * As with the other enums, the match is by Kotlin constant name, so a domain rename breaks
       * this lookup at runtime.
       */
      fun toModel(): VerificationSubmission.Process.Requirement {
        return VerificationSubmission.Process.Requirement.valueOf(name)
      }
    }
  }

  /**
   * Only the first non-null list among id_documents, individual_number_documents and providers is
   * kept. If id_documents is absent and individual_number_documents holds one passport,
   * idDocuments is that passport and providers is ignored. A present but empty id_documents list
   * still wins over the others.
   */
  fun toModel(): VerificationSubmission {
    return VerificationSubmission(
      id = id,
      processes = processes.map { process ->
        VerificationSubmission.Process(
          id = process.id,
          type = process.type.toModel(),
          requirements = process.requirements?.map { it.toModel() } ?: emptyList(),
          spec = process.spec?.let { spec ->
            VerificationSubmission.Process.Spec(
              idDocuments = spec.idDocuments?.map { it.toModel() }
                ?: spec.individualNumberDocuments?.map { it.toModel() }
                ?: spec.providers?.map { it.toModel() }
                ?: emptyList(),
              subDocuments = spec.subDocuments ?: emptyList(),
              individualNumberSubmission = spec.individualNumberSubmission ?: false
            )
          }
        )
      }
    )
  }
}
