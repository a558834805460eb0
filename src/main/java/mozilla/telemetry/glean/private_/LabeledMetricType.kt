/*
 * A labeled metric: get(label) returns the submetric that records in the core under that label.
 * The internal labeled class is chosen by the submetric's type.
 */
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.BooleanMetric
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.CustomDistributionMetric
import mozilla.telemetry.glean.internal.LabeledBoolean
import mozilla.telemetry.glean.internal.LabeledCounter
import mozilla.telemetry.glean.internal.LabeledCustomDistribution
import mozilla.telemetry.glean.internal.LabeledMemoryDistribution
import mozilla.telemetry.glean.internal.LabeledMetricData
import mozilla.telemetry.glean.internal.LabeledQuantity
import mozilla.telemetry.glean.internal.LabeledString
import mozilla.telemetry.glean.internal.LabeledTimingDistribution
import mozilla.telemetry.glean.internal.MemoryDistributionMetric
import mozilla.telemetry.glean.internal.QuantityMetric
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.internal.TimingDistributionMetric

/**
 * Labeled wrapper for one submetric type; the type is checked only once, at construction, by the
 * runtime class of submetric, and get casts its result back to T unchecked.
 */
class LabeledMetricType<T>(meta: LabeledMetricData, submetric: T, labels: List<String>?) {
    /**
     * The submetric serves only to pick the internal labeled class, and its own data is not
     * reused. For example, a CounterMetric picks LabeledCounter, so get returns what
     * LabeledCounter.get returns. Any other type throws IllegalArgumentException here.
     */
    private val getter: (String) -> Any = when (submetric) {
        is BooleanMetric -> LabeledBoolean(meta, labels)::get
        is CounterMetric -> LabeledCounter(meta, labels)::get
        is QuantityMetric -> LabeledQuantity(meta, labels)::get
        is StringMetric -> LabeledString(meta, labels)::get
        is CustomDistributionMetric -> LabeledCustomDistribution(meta, labels)::get
        is MemoryDistributionMetric -> LabeledMemoryDistribution(meta, labels)::get
        is TimingDistributionMetric -> LabeledTimingDistribution(meta, labels)::get
        else -> throw IllegalArgumentException("no labeled metric for this submetric type")
    }

    /**
     * Builds the metric from named fields: it wraps them in LabeledMetricData.Common, reorders
     * them into CommonMetricData's argument order and turns the optional label set into a list,
     * keeping null as null.
     */
    constructor(
        disabled: Boolean,
        category: String,
        lifetime: Lifetime,
        name: String,
        labels: Set<String>? = null,
        sendInPings: List<String>,
        type: T
    ) : this(
        LabeledMetricData.Common(CommonMetricData(category, name, sendInPings, lifetime, disabled)),
        type,
        labels?.toList()
    )

    /**
     * Because the cast is unchecked, a mismatch between T and the submetric's type shows up as a
     * ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun get(label: String): T = getter(label) as T
}
