/*
 * Checks that CountNumberOfShootingViewModel derives its up and down enablement from count and
 * maxCount. Its process use case is a proxy that fails on any call, so counting is shown to need
 * no process.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountNumberOfShootingViewModelTest {
    /** Counting touches no process; any call on this use case fails the test. */
    private val noProcess = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ProcessManagementUseCase::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected ${method.name}") } as ProcessManagementUseCase

    @Test
    fun countStaysBetweenOneAndTheDocumentsMaximum() {
        val viewModel = CountNumberOfShootingViewModel(noProcess).apply { maxCount = 3 }
        val up = mutableListOf<Boolean>()
        val down = mutableListOf<Boolean>()
        // observeForever records the current value at once and then one entry for each change of
        // count.
        viewModel.isEnabledToCountUp.observeForever { up += it }
        viewModel.isEnabledToCountDown.observeForever { down += it }
        viewModel.count.value = 2
        viewModel.count.value = 3
        // The first entries are the starting state, where up is allowed and down is not. Count 2
        // allows both, and count 3 reaches maxCount and blocks up.
        assertEquals(listOf(true, true, false), up)
        assertEquals(listOf(false, true, true), down)
    }
}
