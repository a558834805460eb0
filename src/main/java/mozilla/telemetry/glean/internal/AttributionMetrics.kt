package mozilla.telemetry.glean.internal

// Where the application's install came from.
data class AttributionMetrics(
    var source: String?,
    var medium: String?,
    var campaign: String?,
    var term: String?,
    var content: String?
) {
    companion object
}
