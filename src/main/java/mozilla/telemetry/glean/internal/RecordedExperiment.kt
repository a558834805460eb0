package mozilla.telemetry.glean.internal

// An active experiment's branch and extra data.
data class RecordedExperiment(
    var branch: String,
    var extra: Map<String, String>?
) {
    companion object
}
