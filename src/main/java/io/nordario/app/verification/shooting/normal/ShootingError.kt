/*
 * Models each capture failure as a sealed exception subtype; only InappropriateQR can carry an
 * AppErrorDetail, and the others always pass null.
 */
package io.nordario.app.verification.shooting.normal

import io.nordario.app.domain.model.AppErrorDetail

/**
 * The exception message and cause are both taken from detail, so both are null whenever detail is
 * null.
 */
sealed class ShootingError(val detail: AppErrorDetail? = null) : RuntimeException(detail?.message, detail?.reason) {

    class Glare : ShootingError(null)

    class InappropriateQR(detail: AppErrorDetail? = null) : ShootingError(detail)

    class LostTarget : ShootingError(null)

    class NoJukiQR : ShootingError(null)

    class NoPhoto : ShootingError(null)

    class NoQR : ShootingError(null)

}
