/*
 * Describes a verification submission as an ordered list of processes. Each process has a type,
 * required checks, an optional spec of accepted documents and optional options. Process derives
 * its boolean flags from the type, and the JPKI flags also read spec.individualNumberSubmission.
 * Every nested type is Serializable, so a whole submission serializes together.
 */
package io.nordario.app.domain.model

import java.io.Serializable

data class VerificationSubmission(
    val id: String,
    val processes: List<Process>,
) : Serializable {

    data class Process(
        val id: String,
        val type: ProcessType,
        val requirements: List<Requirement>,
        val spec: Spec?,
        val options: VerificationSubmissionOptions? = null,
    ) : Serializable {

        /**
         * True when every listed requirement is present, ignoring order and duplicates; an empty
         * argument always gives true.
         */
        fun hasRequirements(requirements: List<Requirement>): Boolean = this.requirements.containsAll(requirements)

        val isOtherMode: Boolean
            get() = when (type) {
                ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING,
                ProcessType.NORDARIO_SELFIE_SHOOTING,
                ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING,
                ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING,
                ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING,
                -> false
                ProcessType.NORDARIO_IC_CHIP_READING,
                ProcessType.NORDARIO_JPKI,
                ProcessType.TIS_JPKI,
                ProcessType.NORDARIO_FEDERATION,
                ProcessType.JALLELOR_SELFIE_SHOOTING,
                ProcessType.KINEGRAM_IC_CHIP_READING,
                -> true
            }

        /**
         * Matches only NORDARIO_IC_CHIP_READING; the residence card and KINEGRAM chip types do not
         * count.
         */
        val isIcChipReading: Boolean
            get() = this.type == ProcessType.NORDARIO_IC_CHIP_READING

        val isIdDocumentShooting: Boolean
            get() = this.type == ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING

        // 補助書類撮影
        val isSupplemental: Boolean
            get() = this.type == ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING

        val isIndividualNumber: Boolean
            get() = this.type == ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING

        val isSelfie: Boolean
            get() = this.type == ProcessType.NORDARIO_SELFIE_SHOOTING

        val isOAuth: Boolean
            get() = this.type == ProcessType.NORDARIO_FEDERATION

        /**
         * A null spec counts as no individual-number submission, so exactly one of this and the
         * next flag holds for every NORDARIO_JPKI process.
         */
        val isNordarioJpki: Boolean
            get() = (type == ProcessType.NORDARIO_JPKI) && this.spec?.individualNumberSubmission != true

        val isNordarioJpkiWithIndividualNumber: Boolean
            get() = (type == ProcessType.NORDARIO_JPKI) && this.spec?.individualNumberSubmission == true

        // 在留カード読み取り
        val isResidenceCardReading: Boolean
            get() = this.type == ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING

        /**
         * As with isNordarioJpki, a null spec counts as no individual-number submission, while a
         * TIS_JPKI process with that flag set is false here.
         */
        val isTisJpki: Boolean
            get() = (type == ProcessType.TIS_JPKI) && this.spec?.individualNumberSubmission != true

        /**
         * Null on a Process that carries no document spec, which the JPKI flags treat as
         * individualNumberSubmission being false.
         */
        data class Spec(
            val idDocuments: List<IdDocument>,
            val subDocuments: List<String>,
            val individualNumberSubmission: Boolean,
        ) : Serializable {

            data class IdDocument(
                val type: IdDocumentType,
                val label: String,
                val option: Option?,
            ) : Serializable {

                data class Option(
                    val informationOnBearerRequired: Boolean?,
                    val requirements: List<OptionRequirement>,
                ) : Serializable
            }
        }

        /**
         * Matched by the flags above and by the exhaustive when in isOtherMode, so adding or
         * renaming a constant means updating those too.
         */
        enum class ProcessType {
            NORDARIO_ID_DOCUMENT_SHOOTING,
            NORDARIO_SELFIE_SHOOTING,
            NORDARIO_IC_CHIP_READING,
            NORDARIO_JPKI,
            TIS_JPKI,
            NORDARIO_RESIDENCE_CARD_IC_CHIP_READING,
            NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING,
            NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING,
            NORDARIO_FEDERATION,
            JALLELOR_SELFIE_SHOOTING, // jalleLor (Selfie)
            KINEGRAM_IC_CHIP_READING,
        }

        /**
         * Compared by equality in hasRequirements, so their order in a process's list has no
         * effect.
         */
        enum class Requirement {
            TYPE,
            FRONT_BACK,
            THICKNESS,
            RANDOMNESS,
            FACE,
            ID_SELFIE,
            DATA,
        }

        enum class OptionRequirement {
            PIN_0,
            PIN_1,
            PIN_2,
        }
    }
}
