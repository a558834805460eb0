package mozilla.telemetry.glean.internal

// The kinds of recording errors a metric counts.
enum class ErrorType {
    INVALID_VALUE,
    INVALID_LABEL,
    INVALID_STATE,
    INVALID_OVERFLOW;

    companion object
}
