/*
 * Carries an image file that toRequestBody sends with the jpegImage media type.
 */
package io.nordario.app.infrastructure.datasource

import java.io.File

data class ImagePart(val file: File) : AbstractDataSource()
