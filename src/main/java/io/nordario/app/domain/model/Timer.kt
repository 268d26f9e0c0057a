/*
 * Measures wall-clock seconds since creation or the last start. For example, 1500 ms divided by
 * 1000.0 reads 1.5.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 経過時間を計測するタイマー
 */
class Timer : Serializable {
    private var startTime: Long = System.currentTimeMillis()

    fun start() {
        startTime = System.currentTimeMillis()
    }

    /**
     * [start] からの経過秒数
     */
    fun elapsedTime(): Double = (System.currentTimeMillis() - startTime) / 1000.0
}
