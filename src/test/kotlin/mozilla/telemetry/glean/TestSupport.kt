/*
 * Starts the core afresh for a test: a configuration, client info and OnGleanEvents that count
 * the callbacks they get, and helpers to make metric data and take queued pings.
 */
package mozilla.telemetry.glean

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import mozilla.telemetry.glean.internal.ClientInfoMetrics
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Datetime
import mozilla.telemetry.glean.internal.InternalConfiguration
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.OnGleanEvents
import mozilla.telemetry.glean.internal.PingRequest
import mozilla.telemetry.glean.internal.PingType
import mozilla.telemetry.glean.internal.PingUploadTask
import mozilla.telemetry.glean.internal.SessionMode
import mozilla.telemetry.glean.internal.gleanGetUploadTask
import mozilla.telemetry.glean.internal.gleanInitialize
import mozilla.telemetry.glean.internal.gleanTestDestroyGlean

/**
 * Logs the name of each core callback into calls in the order received, and
 * startMetricsPingScheduler returns false.
 */
class RecordingEvents : OnGleanEvents {
    val calls = mutableListOf<String>()
    override fun initializeFinished() { calls.add("initializeFinished") }
    override fun triggerUpload() { calls.add("triggerUpload") }
    override fun startMetricsPingScheduler(): Boolean { calls.add("startMetricsPingScheduler"); return false }
    override fun cancelUploads() { calls.add("cancelUploads") }
    override fun shutdown() { calls.add("shutdown") }
}

/**
 * Both flags default to true. Every other field is fixed, with a manual session mode, sample rate
 * 1.0, an empty ping schedule and event timestamps enabled.
 */
fun testConfig(uploadEnabled: Boolean = true, storeSubmittedPings: Boolean = true) = InternalConfiguration(
    dataPath = "/tmp/glean-test",
    applicationId = "org.example.app",
    languageBindingName = "Kotlin",
    uploadEnabled = uploadEnabled,
    maxEvents = null,
    delayPingLifetimeIo = false,
    appBuild = "1",
    useCoreMps = false,
    trimDataToRegisteredPings = false,
    logLevel = null,
    rateLimit = null,
    enableEventTimestamps = true,
    experimentationId = "exp-id",
    enableInternalPings = true,
    pingSchedule = emptyMap(),
    pingLifetimeThreshold = 0UL,
    pingLifetimeMaxTime = 0UL,
    maxPendingPingsCount = null,
    maxPendingPingsDirectorySize = null,
    sessionMode = SessionMode.MANUAL,
    sessionSampleRate = 1.0,
    sessionInactivityTimeoutMs = 0UL,
    eventsPingAccelerationFactor = null,
    enableStoreSubmittedPings = storeSubmittedPings,
)

/**
 * Shared client info passed to every initialize call in these tests.
 */
val testClientInfo = ClientInfoMetrics(
    appBuild = "1",
    appDisplayVersion = "1.0",
    appBuildDate = Datetime(2026, 1u, 2u, 3u, 4u, 5u, 0u, 0),
    architecture = "x86_64",
    osVersion = "6.1",
)

/** Destroys the core's state and initializes it again; answers the callbacks it got. */
fun startGlean(config: InternalConfiguration = testConfig()): RecordingEvents {
    // Destroying before initializing keeps values recorded by an earlier test out of this one's
    // readbacks, which is why the tests start here.
    gleanTestDestroyGlean(true)
    val events = RecordingEvents()
    gleanInitialize(config, testClientInfo, events)
    return events
}

/**
 * Category is always test, so full identifiers read test.<name>, as in the event id test.click.
 * Each metric goes to a single ping, metrics by default.
 */
fun meta(name: String, ping: String = "metrics", disabled: Boolean = false, lifetime: Lifetime = Lifetime.PING) =
    CommonMetricData(category = "test", name = name, sendInPings = listOf(ping), lifetime = lifetime, disabled = disabled)

/**
 * Only name, sendIfEmpty and reasons vary. The other positional flags and lists are fixed for
 * every test ping.
 */
fun ping(name: String, sendIfEmpty: Boolean = false, reasons: List<String> = emptyList()) =
    PingType(name, true, sendIfEmpty, false, true, true, emptyList(), reasons, true, emptyList())

/** Takes the next queued request, or null when the core answers Wait or Done. */
fun nextRequest(): PingRequest? = (gleanGetUploadTask() as? PingUploadTask.Upload)?.request

/**
 * Converts the body bytes to a ByteArray, decodes them as UTF-8 and parses the result. jsonObject
 * throws if the top level isn't a JSON object.
 */
fun PingRequest.json(): JsonObject = Json.parseToJsonElement(body.toUByteArray().toByteArray().decodeToString()).jsonObject
