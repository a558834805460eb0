package mozilla.telemetry.glean

import mozilla.telemetry.glean.internal.BooleanMetric
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.ErrorType
import mozilla.telemetry.glean.internal.QuantityMetric
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class MetricsTest {
    @Test
    fun `boolean, counter and quantity keep values and count invalid ones`() {
        startGlean()
        val flag = BooleanMetric(meta("flag"))
        val counter = CounterMetric(meta("counter"))
        val quantity = QuantityMetric(meta("quantity"))
        flag.set(true)
        counter.add(2); counter.add(3); counter.add(-1)
        quantity.set(7); quantity.set(-4)
        assertEquals(true, flag.testGetValue())
        assertEquals(5, counter.testGetValue())
        assertEquals(1, counter.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        assertEquals(7L, quantity.testGetValue())
        assertEquals(1, quantity.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        assertNull(CounterMetric(meta("never")).testGetValue())
    }
}
