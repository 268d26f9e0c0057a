/*
 * Declares the steps of individual-number document shooting for one submission id: starting,
 * choosing the document type, sending the front/back image and completing.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage

interface IndividualNumberDocumentShootingUseCase {

    suspend fun start(id: String)

    suspend fun submitType(id: String, type: IdDocumentType)

    suspend fun submit(id: String, image: ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage)

    suspend fun complete(id: String)

}
