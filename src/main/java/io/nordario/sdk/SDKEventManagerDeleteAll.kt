package io.nordario.sdk

/**
 * A suspending extension that hands the deletion of all shooting images to the manager's use case.
 */
internal suspend fun SDKEventManager.deleteAllShootingImages() {
    shootingImageUseCase.deleteAll()
}
