package mozilla.telemetry.glean.internal

/**
 * An instance of this class describes a metric and carries around enough information
 * to correctly handle it
 */
data class CommonMetricData(
    var category: String,
    var name: String,
    var sendInPings: List<String>,
    var lifetime: Lifetime,
    var disabled: Boolean,
    var label: MetricLabel? = null,
    var inSession: Boolean = false,
    var allowClearAllPolicy: Boolean = false
) {
    /**
     * The empty companion object is declared so that extension functions can be attached to the
     * class itself, which a class without a companion cannot take.
     */
    companion object
}
