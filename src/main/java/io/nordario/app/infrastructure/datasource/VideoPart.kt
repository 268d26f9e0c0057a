/*
 * Holds a video file that toRequestBody sends with the video media type.
 */
package io.nordario.app.infrastructure.datasource

import java.io.File

data class VideoPart(val file: File) : AbstractDataSource()
