package mozilla.telemetry.glean.internal

// An event as recorded: when, which, and its extras.
data class RecordedEvent(
    var timestamp: ULong,
    var category: String,
    var name: String,
    var extra: Map<String, String>?,
    var session: SessionMetadata?
) {
    companion object
}
