package mozilla.telemetry.glean.internal

// Identifies one running timing of a timing distribution.
data class TimerId(
    var id: ULong
) {
    companion object
}
