/*
 * Records capture times for front, back and side, each copied from one shared Timer's
 * elapsedTime() when its setter runs and 0.0 until then.
 */
package io.nordario.app.domain.model

import java.io.Serializable

/**
 * 検出時間
 *
 */
class DetectedTime : Serializable {
    /** 計測用タイマー  */
    private val timer: Timer

    /** 表時間  */
    var front: Double
        /**
         * Writable only through setFrontTime, so outside code cannot assign a value.
         */
        private set

    /** 裏時間  */
    var back: Double
        private set

    /** 券面厚み  */
    var thickness: Double
        private set

    /**
     * コンストラクタ
     */
    init {
        timer = Timer()
        front = 0.0
        back = 0.0
        thickness = 0.0
    }

    /**
     * 裏時間を計測時間から設定する
     */
    fun setBackTime() {
        back = timer.elapsedTime()
    }

    /**
     * 表時間を計測時間から設定する
     */
    fun setFrontTime() {
        front = timer.elapsedTime()
    }

    /**
     * 券面厚み時間を計測時間から設定する
     */
    fun setSideTime() {
        thickness = timer.elapsedTime()
    }

    /**
     * 計測時間を開始する
     */
    fun startTimer() {
        // Setters called before this read the timer before it was started.
        timer.start()
    }
}
