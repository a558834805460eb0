/*
 * Declares upload-health metrics in the "glean.upload" category, each kept with ping lifetime and
 * sent in the "metrics" ping. A private counter serves as the per-label template for a labeled
 * counter over five fixed failure labels. A memory distribution holds discarded ping sizes. Both
 * public metrics are built lazily on first access.
 */
package mozilla.telemetry.glean.GleanMetrics

import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.MemoryDistributionMetricType
import mozilla.telemetry.glean.private_.MemoryUnit

public object GleanUpload {
    /**
     * Shares its name with the labeled metric and is used only as that metric's type argument,
     * never recorded directly.
     */
    private val pingUploadFailureLabel = CounterMetricType(
        disabled = false,
        category = "glean.upload",
        lifetime = Lifetime.Ping,
        name = "ping_upload_failure",
        sendInPings = listOf("metrics")
    )
    /**
     * The number of times a ping upload has failed.
     */
    public val pingUploadFailure: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "glean.upload",
            lifetime = Lifetime.Ping,
            name = "ping_upload_failure",
            labels = setOf(
				"recoverable",
				"status_code_4xx",
				"status_code_5xx",
				"status_code_unknown",
				"unrecoverable"
			),
            sendInPings = listOf("metrics"),
            type = pingUploadFailureLabel
        )
    }

    /**
     * The sizes of pings discarded for exceeding the size limit.
     */
    @get:JvmName("discardedExceedingPingsSize")
    public val discardedExceedingPingsSize: MemoryDistributionMetricType by lazy {
        // Samples recorded here are read in kilobytes because of the memory unit below.
        MemoryDistributionMetricType(
            disabled = false,
            category = "glean.upload",
            lifetime = Lifetime.Ping,
            name = "discarded_exceeding_pings_size",
            sendInPings = listOf("metrics"),
            memoryUnit = MemoryUnit.Kilobyte
        )
    }

}
