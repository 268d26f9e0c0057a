/*
 * Immutable step of the individual number card reading that moves through an ordered state list by
 * index. factory picks the list whose first entry is the given start state, so READ_MY_NUMBER
 * walks three states and SIGN_AND_GET_BASIC_INFO walks two. nextShootingData returns a copy with
 * the following state and index, or null at the last state. The copy keeps tbsRawData, but its
 * PINs start as null because they are declared outside the constructor.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType

/**
 * マイナンバーカード読み取りの処理状態を保持するデータ。
 * [isLastState]が true だったら、処理が完了している状態を示す。
 */
data class IndividualCardReadingShootingData(
    val state: State,
    private val index: Int,
    private val stateOrder: List<State>,
    val tbsRawData: TbsRawData? = null
) : NfcShootingData(ProcessType.NORDARIO_JPKI) {

    /**
     * マイナンバーの暗証番号
     */
    var myNumberPin: String? = null

    /**
     * JPKI電子証明書の暗証番号
     */
    var signerPin: String? = null

    override val idDocumentType: IdDocumentType = IdDocumentType.IndividualNumberCard

    /**
     * 最後の状態かどうか。
     */
    val isLastState: Boolean = index + 1 == stateOrder.size

    /**
     * 最初の状態かどうか。
     */
    val isFirstState: Boolean = index == 0

    /**
     * 処理状態。
     */
    enum class State {
        READ_MY_NUMBER,
        SIGN_AND_GET_BASIC_INFO,
        FINISHED
    }

    /**
     * 次の状態のデータを返す。最後の状態ならnull。
     */
    override fun nextShootingData(): IndividualCardReadingShootingData? {
        // Computed even on the last state; the clamping in nextState keeps this lookup in bounds.
        val (nextState, nextIndex) = nextState()
        return if (isLastState) {
            null
        } else copy(
            state = nextState,
            index = nextIndex
        )
    }

    /**
     * 今の状態の次の状態とインデックスのペア。
     */
    private fun nextState(): Pair<State, Int> {
        // Clamps at the last index. Example: with three states and index 2 this stays 2 instead of
        // reading index 3.
        val nextIndex = minOf(stateOrder.size - 1, index + 1)
        val nextState = stateOrder[nextIndex]
        return nextState to nextIndex
    }

    /**
     * 今の状態の前の状態。
     */
    private fun prevState(): State {
        // Clamped at zero, so the first state maps to itself.
        val index = maxOf(0, index - 1)
        return stateOrder[index]
    }

    companion object {
        /**
         * 開始状態を指定して作成するファクトリメソッド
         */
        fun factory(initialState: State): IndividualCardReadingShootingData {
            val s2 = listOf(State.SIGN_AND_GET_BASIC_INFO, State.FINISHED)
            val s1 = listOf(State.READ_MY_NUMBER) + s2
            val stateOrders = listOf(s2, s1)
            // Each list is keyed by its first state, so FINISHED or any other start throws.
            // Example: READ_MY_NUMBER maps to READ_MY_NUMBER, SIGN_AND_GET_BASIC_INFO, FINISHED.
            val stateOrder = stateOrders.map { it.first() to it }.toMap()[initialState] ?: throw IllegalArgumentException(
                "開始ステートが正しくない $initialState"
            )
            return IndividualCardReadingShootingData(
                state = initialState,
                index = 0,
                stateOrder = stateOrder
            )
        }
    }
}
