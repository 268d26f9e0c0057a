/*
 * Chooses which manual-shooting use case applies to a process type. The enum values serve as the
 * Koin qualifiers the implementations are registered under.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType

/**
 * [ShootingFallbackUseCase] の種類。Koin では `named(subType)` で登録する。
 */
enum class ShootingFallbackUseCaseSubType {
    /** フォールバック撮影のないプロセス */
    NONE,

    /** 身分証撮影 */
    ID_DOCUMENT,

    /** セルフィー撮影 */
    SELFIE,

    /** マイナンバー書類撮影 */
    INDIVIDUAL,

    /** 補助書類撮影 */
    SUB_DOCUMENT,

    /** 在留カードICチップ読み取り（券面撮影） */
    RESIDENCE_CARD_IC_CHIP_READING,
}

/**
 * プロセスの種類に応じた [ShootingFallbackUseCaseSubType]
 */
fun getShootingType(processType: ProcessType): ShootingFallbackUseCaseSubType = when (processType) {
    // Only five process types have a fallback. Every other type maps to NONE; for example,
    // NORDARIO_JPKI and NORDARIO_FEDERATION both give NONE, while
    // NORDARIO_RESIDENCE_CARD_IC_CHIP_READING has its own entry.
    ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING -> ShootingFallbackUseCaseSubType.ID_DOCUMENT
    ProcessType.NORDARIO_SELFIE_SHOOTING -> ShootingFallbackUseCaseSubType.SELFIE
    ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> ShootingFallbackUseCaseSubType.INDIVIDUAL
    ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> ShootingFallbackUseCaseSubType.SUB_DOCUMENT
    ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> ShootingFallbackUseCaseSubType.RESIDENCE_CARD_IC_CHIP_READING
    else -> ShootingFallbackUseCaseSubType.NONE
}
