/*
 * Menu item value that holds a view id together with its shooting data.
 */
package io.nordario.app.verification.common.menu

import io.nordario.app.domain.model.document.ShootingData

internal data class ShootingNormal(val viewId: Int, val shootingData: ShootingData) : ViewMenuItem()
