package mozilla.telemetry.glean.internal

// The session an event was recorded in.
data class SessionMetadata(
    var sessionId: String,
    var sessionSeq: ULong,
    var eventSeq: ULong,
    var sessionSampleRate: Double,
    var sessionStartTime: String?
) {
    companion object
}
