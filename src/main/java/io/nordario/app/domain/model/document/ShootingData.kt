/*
 * The common contract for each process's shooting data: process type, optional document type, and
 * whether images are saved temporarily (false by default). Being Serializable, every
 * implementation must serialize its fields.
 */
package io.nordario.app.domain.model.document

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.Serializable

/**
 * プロセスごとの撮影（読み取り）データ
 */
interface ShootingData : Serializable {
    val processType: ProcessType
    val idDocumentType: IdDocumentType?

    /**
     * 撮影した画像を一時保存するかどうか
     */
    fun shouldSaveImageFile(useCase: ProcessManagementUseCase): Boolean = false
}
