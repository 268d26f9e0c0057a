package com.jallelor.sdk.impl.helpers

import android.graphics.PointF
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

internal class CirclePointUpdater(private val radius:Float, private val onPointUpdate: (PointF) -> Unit, private val scale: Ref.FloatRef) :
    (Float) -> Unit {
    // Places y on the circle of the given radius; the sign of x follows the shared scale.
    private fun updatePoint(y: Float) {
        // For radius 5 and y 3, x is 4. A y outside ±radius would give NaN.
        val x = sqrt(radius * radius - y * y)
        onPointUpdate(PointF(x * scale.element, y))
    }

    override fun invoke(p1: Float) {
        updatePoint(p1)
    }
}
