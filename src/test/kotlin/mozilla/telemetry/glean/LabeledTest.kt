/*
 * Checks the labeled metric types against the core by recording through per-label submetrics
 * obtained with get and reading the whole label map back with testGetValue. Each test calls
 * startGlean first, so it sees only its own recordings. Values are read through fresh instances
 * built from the same metric data, so stored values are found by the metric's identity rather than
 * by the Kotlin object. One test also submits the metrics ping and walks the JSON payload taken
 * from the upload queue.
 */
package mozilla.telemetry.glean

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mozilla.telemetry.glean.GleanMetrics.Glean
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics
import mozilla.telemetry.glean.GleanMetrics.GleanUpload
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.DualLabeledCounterMetric
import mozilla.telemetry.glean.internal.ErrorType
import mozilla.telemetry.glean.internal.LabeledBoolean
import mozilla.telemetry.glean.internal.LabeledCounter
import mozilla.telemetry.glean.internal.LabeledCustomDistribution
import mozilla.telemetry.glean.internal.LabeledMemoryDistribution
import mozilla.telemetry.glean.internal.LabeledMetricData
import mozilla.telemetry.glean.internal.LabeledQuantity
import mozilla.telemetry.glean.internal.LabeledString
import mozilla.telemetry.glean.internal.LabeledTimingDistribution
import mozilla.telemetry.glean.internal.HistogramType
import mozilla.telemetry.glean.internal.MemoryUnit
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.internal.gleanSubmitPingByNameSync
import kotlin.test.Test
import kotlin.test.assertEquals

class LabeledTest {
    @Test
    fun `labeled metrics keep a value per label`() {
        startGlean()
        // Boolean, quantity and string share this one metric data, and the asserts below expect
        // each type to read back only its own value under label a.
        val common = LabeledMetricData.Common(meta("labeled"))
        LabeledBoolean(common, null).get("a").set(true)
        LabeledQuantity(common, null).get("a").set(4)
        LabeledString(common, null).get("a").set("s")
        val counters = LabeledCounter(LabeledMetricData.Common(meta("counters")), null)
        // Label a gets 1 and then 3, so the map reads a=4 and b=2.
        counters.get("a").add(1); counters.get("b").add(2); counters.get("a").add(3)
        assertEquals(mapOf("a" to true), LabeledBoolean(common, null).testGetValue())
        assertEquals(mapOf("a" to 4L), LabeledQuantity(common, null).testGetValue())
        assertEquals(mapOf("a" to "s"), LabeledString(common, null).testGetValue())
        assertEquals(mapOf("a" to 4, "b" to 2), counters.testGetValue())
    }

    @Test
    fun `labeled distributions take their settings from the metric data`() {
        startGlean()
        // The unit or histogram settings travel in the LabeledMetricData variant rather than as
        // constructor arguments.
        val timing = LabeledTimingDistribution(LabeledMetricData.TimingDistribution(meta("t"), TimeUnit.NANOSECOND), null)
        timing.get("x").accumulateSingleSample(7)
        val memory = LabeledMemoryDistribution(LabeledMetricData.MemoryDistribution(meta("m"), MemoryUnit.KILOBYTE), null)
        memory.get("x").accumulate(1)
        val custom = LabeledCustomDistribution(
            LabeledMetricData.CustomDistribution(meta("c"), 1, 50, 5, HistogramType.EXPONENTIAL), null)
        custom.get("x").accumulateSamples(listOf(3, 4))
        assertEquals(7UL, timing.testGetValue()!!["x"]!!.sum)
        // One sample in KILOBYTE is stored as 1 × 1024 = 1024 in the sum.
        assertEquals(1024UL, memory.testGetValue()!!["x"]!!.sum)
        assertEquals(2UL, custom.testGetValue()!!["x"]!!.count)
    }

    @Test
    fun `labels outside the list or invalid go to __other__`() {
        startGlean()
        // With a label list, a label not in it is folded into __other__. With null, any valid
        // label is kept, but the empty string is rejected, counted as INVALID_LABEL and also
        // folded into __other__.
        val fixed = LabeledCounter(LabeledMetricData.Common(meta("fixed")), listOf("known"))
        fixed.get("unknown").add(1)
        val free = LabeledCounter(LabeledMetricData.Common(meta("free")), null)
        free.get("").add(1)
        assertEquals(mapOf("__other__" to 1), fixed.testGetValue())
        assertEquals(mapOf("__other__" to 1), free.testGetValue())
        assertEquals(1, free.testGetNumRecordedErrors(ErrorType.INVALID_LABEL))
    }

    @Test
    fun `dual labeled counter keeps counts per key and category`() {
        startGlean()
        // Keys are limited to k1 and categories are free, so key k2 goes to __other__ while its
        // category c1 stays.
        val dual = DualLabeledCounterMetric(meta("dual"), listOf("k1"), null)
        dual.get("k1", "c1").add(2)
        dual.get("k2", "c1").add(1)
        assertEquals(mapOf("k1" to mapOf("c1" to 2), "__other__" to mapOf("c1" to 1)), dual.testGetValue())
        // also registers a metrics ping type before it is submitted by name, and the synchronous
        // submit leaves a request that nextRequest can take.
        gleanSubmitPingByNameSync("metrics".also { ping(it) })
        val sent = nextRequest()!!.json()["metrics"]!!.jsonObject["dual_labeled_counter"]!!.jsonObject["test.dual"]
        // The payload nests the count under key and then category, and jsonPrimitive.content
        // yields the number's text, 2.
        assertEquals("2", sent!!.jsonObject["k1"]!!.jsonObject["c1"]!!.jsonPrimitive.content)
    }

    @Test
    fun `predefined metrics record through the private_ types`() {
        startGlean()
        GleanUpload.pingUploadFailure["status_code_4xx"].add(2)
        GleanUpload.discardedExceedingPingsSize.accumulate(3)
        Glean.sessionsSeen.add(1)
        Glean.flowEnd.record(Glean.FlowEndExtra(flowName = "f", flowSeq = 3))
        GleanInternalMetrics.seq.add(4)
        // Reading the predefined labeled counter through a generic LabeledCounter needs the same
        // category and name, hence the copy with glean.upload.
        val labeled = LabeledCounter(LabeledMetricData.Common(meta("ping_upload_failure").copy(category = "glean.upload")), null)
        assertEquals(mapOf("status_code_4xx" to 2), labeled.testGetValue())
        // The single sample of 3 reads back as 3 × 1024 = 3072, the same scaling as a kilobyte
        // memory sample.
        assertEquals(3072UL, GleanUpload.discardedExceedingPingsSize.testGetValue()!!.sum)
        assertEquals(1, CounterMetric(meta("sessions_seen").copy(category = "glean")).testGetValue())
        // Extra values come back as strings, so flowSeq = 3 reads as "3".
        assertEquals(mapOf("flow_name" to "f", "flow_seq" to "3"), Glean.flowEnd.testGetValue()!!.single().extra)
        assertEquals(4, GleanInternalMetrics.seq.testGetValue())
    }
}
