/*
 * Passes each selfie-verification step to SelfieShootingRepository, keyed by the id of the given
 * VerificationSubmission.Process. Every method is a single delegation with no logic, state or
 * error handling of its own, so results, nulls and exceptions come straight from the repository.
 * The class keeps no state, so it does not check the order in which its methods are called.
 */
package io.nordario.app.domain.usecase.normal

import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.SelfieTextPattern
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.repository.SelfieShootingRepository
import java.io.File

/**
 * セルフィー撮影のユースケース実装クラス
 *
 * セルフィー・開始登録、各パターン取得、各ファイル送信、完了登録
 */
internal class SelfieShootingUseCaseImpl(
    private val selfieShootingRepository: SelfieShootingRepository
) : SelfieShootingUseCase {

    // セルフィー・開始登録処理
    override suspend fun startSubmitting(process: VerificationSubmission.Process) {
        // The second argument is always false here, so callers cannot choose it.
        selfieShootingRepository.startSelfie(process.id, false)
    }

    // セルフィー・ランダム性チェック用ファイル登録
    override suspend fun submitRandomnessDocuments(process: VerificationSubmission.Process, file: File) {
        // This single-file overload calls submitRandomnessDocuments. The list overload below
        // shares its name but calls submitRandomnessImages.
        selfieShootingRepository.submitRandomnessDocuments(process.id, file)
    }

    // セルフィー・ランダム性チェック用画像登録
    override suspend fun submitRandomnessDocuments(process: VerificationSubmission.Process, files: List<File>) {
        // An empty list is forwarded unchanged.
        selfieShootingRepository.submitRandomnessImages(process.id, files)
    }

    // セルフィー・完了登録
    override suspend fun completeSubmitting(process: VerificationSubmission.Process) {
        selfieShootingRepository.completeSelfie(process.id)
    }

    // セルフィー・顔振り指定取得
    override suspend fun createFaceDirectionPattern(process: VerificationSubmission.Process): FaceDirectionPattern? {
        // Returns null whenever the repository does, with no fallback pattern.
        return selfieShootingRepository.createFaceDirectionPattern(process.id)
    }

    // セルフィー・顔振り指定取得(複数)
    override suspend fun createFaceDirectionPatterns(process: VerificationSubmission.Process): List<FaceDirectionPattern> {
        return selfieShootingRepository.createFaceDirectionPatterns(process.id)
    }

    // セルフィー・読み上げテキスト取得
    override suspend fun createSelfieTextPattern(process: VerificationSubmission.Process): SelfieTextPattern? {
        return selfieShootingRepository.createSelfieTextPattern(process.id)
    }

    // セルフィー・顔画像アップロード
    override suspend fun submitFaceDocuments(process: VerificationSubmission.Process, file: File) {
        selfieShootingRepository.submitFaceDocuments(process.id, file)
    }

    // セルフィー・ライブネス判定用ファイルアップロード
    override suspend fun submitLivenessDocuments(process: VerificationSubmission.Process, file: File) {
        selfieShootingRepository.submitLivenessDocuments(process.id, file)
    }
}
