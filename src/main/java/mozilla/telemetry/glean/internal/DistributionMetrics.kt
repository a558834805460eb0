package mozilla.telemetry.glean.internal

// The product distribution the application was installed from.
data class DistributionMetrics(
    var name: String?
) {
    companion object
}
