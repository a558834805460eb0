/*
 * A short run of the library as a host application uses it: initialize, record predefined and
 * internal metrics, submit the metrics ping, take its upload task, answer HTTP 200 and print the
 * next task. Run with: make -C stubs && mvn -q test-compile exec:java
 */
package mozilla.telemetry.glean

import mozilla.telemetry.glean.GleanMetrics.Glean
import mozilla.telemetry.glean.GleanMetrics.GleanUpload
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.PingUploadTask
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.internal.UploadResult
import mozilla.telemetry.glean.internal.gleanGetUploadTask
import mozilla.telemetry.glean.internal.gleanInitialize
import mozilla.telemetry.glean.internal.gleanProcessPingUploadResponse

fun main() {
    gleanInitialize(testConfig(), testClientInfo, RecordingEvents())
    val metricsPing = ping("metrics", reasons = listOf("overdue"))

    Glean.sessionsSeen.add(2)
    GleanUpload.pingUploadFailure["status_code_4xx"].add(1)
    CounterMetric(meta("clicks")).add(3)
    StringMetric(meta("theme")).set("dark")

    metricsPing.submit("overdue")
    val task = gleanGetUploadTask() as PingUploadTask.Upload
    println(task.request.path)
    println(task.request.body.toUByteArray().toByteArray().decodeToString())
    println(gleanProcessPingUploadResponse(task.request.documentId, UploadResult.HttpStatus(200)))
    println(gleanGetUploadTask())
}
