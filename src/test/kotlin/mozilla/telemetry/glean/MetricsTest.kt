/*
 * Checks the plain metric types one by one: each test restarts the core with startGlean, records
 * through the metric's own API, and reads back with testGetValue or testGetNumRecordedErrors.
 * Invalid input is expected to leave the stored value unchanged and add one error of the matching
 * ErrorType. A metric that was never recorded reads as null. Event delivery to a registered
 * listener and the numerator-denominator pairing are checked through the core's shared state.
 */
package mozilla.telemetry.glean

import mozilla.telemetry.glean.internal.BooleanMetric
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.CustomDistributionMetric
import mozilla.telemetry.glean.internal.Datetime
import mozilla.telemetry.glean.internal.DatetimeMetric
import mozilla.telemetry.glean.internal.DenominatorMetric
import mozilla.telemetry.glean.internal.ErrorType
import mozilla.telemetry.glean.internal.EventMetric
import mozilla.telemetry.glean.internal.GleanEventListener
import mozilla.telemetry.glean.internal.HistogramType
import mozilla.telemetry.glean.internal.MemoryDistributionMetric
import mozilla.telemetry.glean.internal.MemoryUnit
import mozilla.telemetry.glean.internal.NumeratorMetric
import mozilla.telemetry.glean.internal.ObjectMetric
import mozilla.telemetry.glean.internal.QuantityMetric
import mozilla.telemetry.glean.internal.Rate
import mozilla.telemetry.glean.internal.RateMetric
import mozilla.telemetry.glean.internal.StringListMetric
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.internal.TextMetric
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.internal.TimespanMetric
import mozilla.telemetry.glean.internal.TimingDistributionMetric
import mozilla.telemetry.glean.internal.UrlMetric
import mozilla.telemetry.glean.internal.UuidMetric
import mozilla.telemetry.glean.internal.gleanRegisterEventListener
import mozilla.telemetry.glean.internal.gleanUnregisterEventListener
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class MetricsTest {
    @Test
    fun `boolean, counter and quantity keep values and count invalid ones`() {
        startGlean()
        val flag = BooleanMetric(meta("flag"))
        val counter = CounterMetric(meta("counter"))
        val quantity = QuantityMetric(meta("quantity"))
        flag.set(true)
        // The -1 is rejected, so the counter stays at 2 + 3 = 5 and records one INVALID_VALUE.
        counter.add(2); counter.add(3); counter.add(-1)
        // The negative set is refused, so 7 survives as the value.
        quantity.set(7); quantity.set(-4)
        assertEquals(true, flag.testGetValue())
        assertEquals(5, counter.testGetValue())
        assertEquals(1, counter.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        assertEquals(7L, quantity.testGetValue())
        assertEquals(1, quantity.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        // A metric that was never recorded reads as null, not zero.
        assertNull(CounterMetric(meta("never")).testGetValue())
    }

    @Test
    fun `strings are truncated past their limit and uuids checked`() {
        startGlean()
        val string = StringMetric(meta("string"))
        // The 150 characters are cut to the 100-character limit and one INVALID_OVERFLOW is
        // recorded, not an invalid value.
        string.set("x".repeat(150))
        assertEquals(100, string.testGetValue()!!.length)
        assertEquals(1, string.testGetNumRecordedErrors(ErrorType.INVALID_OVERFLOW))
        val text = TextMetric(meta("text"))
        text.set("some text")
        assertEquals("some text", text.testGetValue())
        val url = UrlMetric(meta("url"))
        url.set("https://example.org/a")
        assertEquals("https://example.org/a", url.testGetValue())
        val uuid = UuidMetric(meta("uuid"))
        // A malformed uuid string records INVALID_VALUE, and generateAndSet then stores and
        // returns a fresh one.
        uuid.set("not-a-uuid")
        assertEquals(1, uuid.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        val made = uuid.generateAndSet()
        assertEquals(made, uuid.testGetValue())
        // Index 14 is the version digit of the canonical 8-4-4-4-12 form, which is 4 for a random
        // uuid.
        assertEquals('4', made[14])
    }

    @Test
    fun `string list adds and sets`() {
        startGlean()
        val list = StringListMetric(meta("list"))
        list.add("a"); list.add("b")
        assertEquals(listOf("a", "b"), list.testGetValue())
        // set replaces the whole list rather than appending to it.
        list.set(listOf("c"))
        assertEquals(listOf("c"), list.testGetValue())
    }

    @Test
    fun `datetime and timespan record in their time unit`() {
        startGlean()
        val date = DatetimeMetric(meta("date"), TimeUnit.DAY)
        // With DAY precision the time of day is dropped from the string, and the offset of 3600
        // seconds shows as +01:00.
        date.set(Datetime(2026, 3u, 4u, 5u, 6u, 7u, 0u, 3600))
        assertEquals("2026-03-04+01:00", date.testGetValueAsString())
        val span = TimespanMetric(meta("span"), TimeUnit.MILLISECOND)
        // 5,000,000 ns in MILLISECOND units reads back as 5.
        span.setRawNanos(5_000_000UL)
        assertEquals(5UL, span.testGetValue())
        val timed = TimespanMetric(meta("timed"), TimeUnit.NANOSECOND)
        // start then stop at nanosecond precision should record a nonzero span, while cancel
        // instead leaves nothing.
        timed.start(); timed.stop()
        assertTrue(timed.testGetValue()!! > 0UL)
        val cancelled = TimespanMetric(meta("cancelled"), TimeUnit.SECOND)
        cancelled.start(); cancelled.cancel()
        assertNull(cancelled.testGetValue())
    }

    @Test
    fun `timespan stopped without start is an invalid state`() {
        startGlean()
        val span = TimespanMetric(meta("span"), TimeUnit.MILLISECOND)
        // stop with no start records INVALID_STATE and stores no value.
        span.stop()
        assertEquals(1u, span.testGetNumRecordedErrors(ErrorType.INVALID_STATE))
        assertNull(span.testGetValue())
    }

    @Test
    fun `distributions keep sum, count and buckets`() {
        startGlean()
        val timing = TimingDistributionMetric(meta("timing"), TimeUnit.NANOSECOND)
        timing.accumulateSamples(listOf(10, 20))
        val id = timing.start()
        // The two listed samples plus one timed start/stop make a count of 3.
        timing.stopAndAccumulate(id)
        assertEquals(3UL, timing.testGetValue()!!.count)
        val memory = MemoryDistributionMetric(meta("memory"), MemoryUnit.KILOBYTE)
        memory.accumulate(2)
        memory.accumulateSamples(listOf(1))
        // 2 KB plus 1 KB gives 3 × 1024 = 3072 in the sum.
        assertEquals(3072UL, memory.testGetValue()!!.sum)
        val custom = CustomDistributionMetric(meta("custom"), 1, 100, 10, HistogramType.LINEAR)
        custom.accumulateSamples(listOf(5, 50))
        custom.accumulateSingleSample(50)
        val data = custom.testGetValue()!!
        // 5 + 50 + 50 = 105, and summing the bucket counts gives the three samples.
        assertEquals(105UL, data.sum)
        assertEquals(3UL, data.values.values.sum())
    }

    @Test
    fun `events keep extras and reach listeners until unregistered`() {
        startGlean()
        val heard = mutableListOf<String>()
        // The listener is keyed by the tag t, which is used to unregister it below.
        gleanRegisterEventListener("t", object : GleanEventListener {
            override fun onEventRecorded(id: String) { heard.add(id) }
        })
        val event = EventMetric(meta("click", ping = "events"), listOf("button"))
        event.record(mapOf("button" to "ok"))
        // After unregistering, the second event is still stored but not heard, so the listener saw
        // one id, in category.name form.
        gleanUnregisterEventListener("t")
        event.record(emptyMap())
        val recorded = event.testGetValue()!!
        assertEquals(2, recorded.size)
        assertEquals(mapOf("button" to "ok"), recorded[0].extra)
        assertEquals(listOf("test.click"), heard)
    }

    @Test
    fun `object metric keeps JSON and refuses other text`() {
        startGlean()
        val obj = ObjectMetric(meta("obj"))
        obj.setString("""{"a":1}""")
        assertEquals("""{"a":1}""", obj.testGetValue())
        // Non-JSON text and an explicit recordSchemaError each add one INVALID_VALUE, giving 2.
        obj.setString("not json")
        obj.recordSchemaError()
        assertEquals(2, obj.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
    }

    @Test
    fun `rate, numerator and denominator`() {
        startGlean()
        val rate = RateMetric(meta("rate"))
        rate.addToNumerator(1); rate.addToDenominator(4)
        assertEquals(Rate(1, 4), rate.testGetValue())
        val numerator = NumeratorMetric(meta("num"))
        // The denominator is linked to the numerator by its metric data, so the numerator reads
        // back Rate(2, 5), combining both.
        val denominator = DenominatorMetric(meta("den"), listOf(meta("num")))
        numerator.addToNumerator(2)
        denominator.add(5)
        assertEquals(Rate(2, 5), numerator.testGetValue())
        assertEquals(5, denominator.testGetValue())
    }

    @Test
    fun `disabled metrics record nothing`() {
        startGlean()
        // A disabled metric accepts calls but stores nothing, so it reads null.
        val counter = CounterMetric(meta("off", disabled = true))
        counter.add(1)
        assertNull(counter.testGetValue())
    }
}
