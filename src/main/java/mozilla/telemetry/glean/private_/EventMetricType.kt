/*
 * An event metric whose extras are typed: record turns them into strings and records the event
 * through the internal EventMetric.
 */
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.EventMetric
import mozilla.telemetry.glean.internal.RecordedEvent

class EventMetricType<T : EventExtras>(meta: CommonMetricData, allowedExtraKeys: List<String>) {
    private val inner = EventMetric(meta, allowedExtraKeys)

    fun record(extra: T? = null) {
        inner.record(extra?.toExtraRecord() ?: emptyMap())
    }

    fun testGetValue(pingName: String? = null): List<RecordedEvent>? = inner.testGetValue(pingName)
}
