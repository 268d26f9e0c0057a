/*
 * Declares the suspend steps of a selfie capture session, each keyed by shootingId: starting it,
 * submitting face, liveness and randomness captures, completing it, and creating the face
 * direction and text patterns to show.
 */
package io.nordario.app.domain.repository

import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.SelfieTextPattern
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.WritableTextPattern
import java.io.File

interface SelfieShootingRepository {
    /**
     * The device's basic liveness support is reported when the session starts.
     */
    suspend fun startSelfie(shootingId: String, deviceSupportsBasicLiveness: Boolean)
    suspend fun submitSelfieDocuments(shootingId: String, selfieShootingImage: ShootingImage.FaceShootingImage)
    suspend fun submitLivenessDocuments(shootingId: String, file: File)
    suspend fun submitRandomnessDocuments(shootingId: String, file: File)
    /**
     * Takes a list of face files, where submitRandomnessDocuments takes a single file.
     */
    suspend fun submitRandomnessImages(shootingId: String, faceFiles: List<File>)
    suspend fun submitFaceDocuments(shootingId: String, file: File)
    suspend fun completeSelfie(shootingId: String)
    suspend fun createFaceDirectionPatterns(shootingId: String): List<FaceDirectionPattern>
    suspend fun createSelfieTextPattern(shootingId: String): SelfieTextPattern
    suspend fun createSelfieWritableTextPattern(shootingId: String): WritableTextPattern
    suspend fun createFaceDirectionPattern(shootingId: String): FaceDirectionPattern
}
