/*
 * The metric types of GleanMetrics/ that are internal classes under another name, and the enums
 * as GleanMetrics/GleanUpload.kt names them. The two functions build a metric from the named
 * fields that GleanUpload.kt passes instead of a CommonMetricData.
 */
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData

typealias CounterMetricType = mozilla.telemetry.glean.internal.CounterMetric
typealias StringMetricType = mozilla.telemetry.glean.internal.StringMetric
typealias DatetimeMetricType = mozilla.telemetry.glean.internal.DatetimeMetric
typealias QuantityMetricType = mozilla.telemetry.glean.internal.QuantityMetric
typealias UuidMetricType = mozilla.telemetry.glean.internal.UuidMetric
typealias MemoryDistributionMetricType = mozilla.telemetry.glean.internal.MemoryDistributionMetric
typealias Lifetime = mozilla.telemetry.glean.internal.Lifetime
typealias MemoryUnit = mozilla.telemetry.glean.internal.MemoryUnit

fun CounterMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>
): CounterMetricType = CounterMetricType(CommonMetricData(category, name, sendInPings, lifetime, disabled))

fun MemoryDistributionMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    memoryUnit: MemoryUnit
): MemoryDistributionMetricType =
    MemoryDistributionMetricType(CommonMetricData(category, name, sendInPings, lifetime, disabled), memoryUnit)
