package mozilla.telemetry.glean.internal

// How sessions are started and ended.
enum class SessionMode {
    AUTO,
    LIFECYCLE,
    MANUAL;

    companion object
}
