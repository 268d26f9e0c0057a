/*
 * Flags any ShootingData that does not implement Normalable as a fallback.
 */
@file:JvmName("NormalableKt")

package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.document.ShootingData

fun ShootingData.isFallback(): Boolean = this !is Normalable
