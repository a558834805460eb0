/*
 * Tests the core through its internal bindings: each test first calls startGlean, whose result
 * lists the OnGleanEvents callbacks received. Each test then drives pings, metrics, uploads or
 * global state and checks the outcome through test getters, stored pings or the next upload
 * request.
 */
package mozilla.telemetry.glean

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mozilla.telemetry.glean.internal.AttributionMetrics
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.DistributionMetrics
import mozilla.telemetry.glean.internal.EventMetric
import mozilla.telemetry.glean.internal.PingUploadTask
import mozilla.telemetry.glean.internal.RecordedExperiment
import mozilla.telemetry.glean.internal.SessionMode
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.internal.UploadResult
import mozilla.telemetry.glean.internal.UploadTaskAction
import mozilla.telemetry.glean.internal.gleanApplyServerKnobsConfig
import mozilla.telemetry.glean.internal.gleanClearStoredSubmittedPings
import mozilla.telemetry.glean.internal.gleanGetAllStoredSubmittedPings
import mozilla.telemetry.glean.internal.gleanGetDebugViewTag
import mozilla.telemetry.glean.internal.gleanGetRegisteredPingNames
import mozilla.telemetry.glean.internal.gleanGetStoredSubmittedPingsByName
import mozilla.telemetry.glean.internal.gleanGetUploadTask
import mozilla.telemetry.glean.internal.gleanHandleClientActive
import mozilla.telemetry.glean.internal.gleanHandleClientInactive
import mozilla.telemetry.glean.internal.gleanInitializeForSubprocess
import mozilla.telemetry.glean.internal.gleanPersistPingLifetimeData
import mozilla.telemetry.glean.internal.gleanProcessPingUploadResponse
import mozilla.telemetry.glean.internal.gleanSessionEnd
import mozilla.telemetry.glean.internal.gleanSessionStart
import mozilla.telemetry.glean.internal.gleanSetDebugViewTag
import mozilla.telemetry.glean.internal.gleanSetDirtyFlag
import mozilla.telemetry.glean.internal.gleanSetExperimentActive
import mozilla.telemetry.glean.internal.gleanSetExperimentInactive
import mozilla.telemetry.glean.internal.gleanSetSourceTags
import mozilla.telemetry.glean.internal.gleanSetUploadEnabled
import mozilla.telemetry.glean.internal.gleanShutdown
import mozilla.telemetry.glean.internal.gleanSubmitPingByNameSync
import mozilla.telemetry.glean.internal.gleanTestDestroyGlean
import mozilla.telemetry.glean.internal.gleanTestGetAttribution
import mozilla.telemetry.glean.internal.gleanTestGetDistribution
import mozilla.telemetry.glean.internal.gleanTestGetExperimentData
import mozilla.telemetry.glean.internal.gleanTestGetExperimentationId
import mozilla.telemetry.glean.internal.gleanUpdateAttribution
import mozilla.telemetry.glean.internal.gleanUpdateDistribution
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * Every test begins with startGlean, so the core is initialized before any metric or global call.
 */
class CoreTest {
    @Test
    fun `initialize and shutdown call the OnGleanEvents callbacks`() {
        val events = startGlean()
        assertTrue("initializeFinished" in events.calls)
        gleanShutdown()
        // Shutdown is reported through the same recorded callback list.
        assertTrue("shutdown" in events.calls)
    }

    @Test
    fun `a submitted ping holds its metrics and clears them`() {
        startGlean()
        // reasons lists the submit reasons this ping accepts, and submit("now") below uses one of
        // them.
        val custom = ping("custom", reasons = listOf("now"))
        assertTrue("custom" in gleanGetRegisteredPingNames())
        // The counter is sent only in the custom ping, so the submit below carries it.
        val counter = CounterMetric(meta("hits", ping = "custom"))
        counter.add(3)
        custom.submit("now")
        val request = nextRequest()!!
        assertTrue(request.path.startsWith("/submit/org.example.app/custom/1/"))
        val body = request.json()
        // Counter values are read from metrics.counter, keyed by category.name (here test.hits),
        // and compared as text.
        assertEquals("3", body["metrics"]!!.jsonObject["counter"]!!.jsonObject["test.hits"]!!.jsonPrimitive.content)
        assertEquals("now", body["ping_info"]!!.jsonObject["reason"]!!.jsonPrimitive.content)
        // Submitting cleared the counter, so its test value is null rather than 0.
        assertNull(counter.testGetValue())
    }

    @Test
    fun `an empty ping is sent only when send_if_empty`() {
        startGlean()
        // quiet has no data and no send_if_empty, so its submission reports false, while loud is
        // sent anyway.
        assertFalse(gleanSubmitPingByNameSync("quiet".also { ping(it) }))
        assertTrue(gleanSubmitPingByNameSync("loud".also { ping(it, sendIfEmpty = true) }))
        // Only loud produced a request, so it is the next one queued.
        assertEquals("loud", nextRequest()!!.pingName)
    }

    @Test
    fun `upload answers remove the request or keep it for a recoverable failure`() {
        startGlean()
        ping("p", sendIfEmpty = true).submit()
        val first = nextRequest()!!
        // A recoverable failure still returns NEXT and requeues the same document.
        assertEquals(UploadTaskAction.NEXT, gleanProcessPingUploadResponse(first.documentId, UploadResult.RecoverableFailure(0)))
        // The cast fails if the task is not an Upload, so the retried request must be waiting.
        val again = (gleanGetUploadTask() as PingUploadTask.Upload).request
        assertEquals(first.documentId, again.documentId)
        // A 200 status completes the request, which leaves no Upload task.
        gleanProcessPingUploadResponse(again.documentId, UploadResult.HttpStatus(200))
        assertFalse(gleanGetUploadTask() is PingUploadTask.Upload)
    }

    @Test
    fun `upload off clears metrics, cancels uploads and records nothing`() {
        val events = startGlean()
        val counter = CounterMetric(meta("c"))
        counter.add(1)
        // Turning upload off triggers cancelUploads and clears stored values.
        gleanSetUploadEnabled(false)
        assertTrue("cancelUploads" in events.calls)
        assertNull(counter.testGetValue())
        // Recording after disabling is dropped, not just cleared once.
        counter.add(1)
        assertNull(counter.testGetValue())
    }

    @Test
    fun `experiments and server knobs`() {
        startGlean()
        gleanSetExperimentActive("exp", "branch", mapOf("k" to "v"))
        assertEquals(RecordedExperiment("branch", mapOf("k" to "v")), gleanTestGetExperimentData("exp"))
        gleanSetExperimentInactive("exp")
        assertNull(gleanTestGetExperimentData("exp"))
        assertEquals("exp-id", gleanTestGetExperimentationId())
        val counter = CounterMetric(meta("knob"))
        // The server knob disables test.knob at run time, so the add below records nothing even
        // though the counter was created earlier.
        gleanApplyServerKnobsConfig("""{"metrics_enabled":{"test.knob":false}}""")
        counter.add(1)
        assertNull(counter.testGetValue())
    }

    @Test
    fun `debug view tag and source tags go in the request headers`() {
        startGlean()
        // The invalid tag is rejected with false, and the valid one then becomes the current tag.
        assertFalse(gleanSetDebugViewTag("bad tag!"))
        assertTrue(gleanSetDebugViewTag("my-tag"))
        assertEquals("my-tag", gleanGetDebugViewTag())
        gleanSetSourceTags(listOf("automation"))
        ping("tagged", sendIfEmpty = true).submit()
        val headers = nextRequest()!!.headers
        // Tags set before submit appear in the queued request's headers.
        assertEquals("my-tag", headers["X-Debug-ID"])
        assertEquals("automation", headers["X-Source-Tags"])
    }

    @Test
    fun `events carry session data between session start and end`() {
        startGlean()
        // inSession = true makes the event carry session data, and the event is sent in the events
        // ping.
        val event = EventMetric(meta("e", ping = "events").copy(inSession = true), emptyList())
        gleanSessionStart()
        event.record(emptyMap())
        gleanSessionEnd()
        event.record(emptyMap())
        // Destructuring throws if fewer than two events were recorded; only the one recorded
        // between start and end has session data.
        val (inSession, after) = event.testGetValue()!!
        assertEquals(1UL, inSession.session!!.sessionSeq)
        assertNull(after.session)
        // Restarting with LIFECYCLE mode ties sessions to client active and inactive instead of
        // explicit start and end.
        startGlean(testConfig().copy(sessionMode = SessionMode.LIFECYCLE))
        gleanHandleClientActive()
        event.record(emptyMap())
        event.record(emptyMap())
        gleanHandleClientInactive()
        event.record(emptyMap())
        val (first, second, third) = event.testGetValue()!!
        // Two events recorded between active and inactive share one session id.
        assertEquals(first.session!!.sessionId, second.session!!.sessionId)
        assertNull(third.session)
    }

    @Test
    fun `attribution and distribution merge updates`() {
        startGlean()
        // A null field leaves the stored value unchanged, so the second update adds only its
        // second field and keeps src and camp.
        gleanUpdateAttribution(AttributionMetrics("src", null, "camp", null, null))
        gleanUpdateAttribution(AttributionMetrics(null, "med", null, null, null))
        assertEquals(AttributionMetrics("src", "med", "camp", null, null), gleanTestGetAttribution())
        gleanUpdateDistribution(DistributionMetrics("partner"))
        assertEquals(DistributionMetrics("partner"), gleanTestGetDistribution())
    }

    @Test
    fun `submitted pings are stored until cleared`() {
        startGlean()
        StringMetric(meta("s", ping = "kept")).set("v")
        ping("kept").submit()
        // single throws unless exactly one kept ping is stored.
        val stored = gleanGetStoredSubmittedPingsByName("kept").single()
        // The stored payload is JSON text that holds the string metric as "test.s":"v".
        assertTrue(stored.payload!!.contains("\"test.s\":\"v\""))
        assertEquals(1, gleanGetAllStoredSubmittedPings().size)
        gleanClearStoredSubmittedPings()
        assertTrue(gleanGetAllStoredSubmittedPings().isEmpty())
        gleanSetDirtyFlag(true)
        gleanPersistPingLifetimeData()
        // Subprocess initialization is refused while the started Glean exists and accepted after
        // gleanTestDestroyGlean.
        assertFalse(gleanInitializeForSubprocess(testConfig()))
        gleanTestDestroyGlean(true)
        assertTrue(gleanInitializeForSubprocess(testConfig()))
    }
}
